/*
 * Main menu screen after login: it initialises the SDKs, binds the top bar, and turns taps into
 * ActivityStartEvent posts that open the access point, order info or settings screens. The access
 * point screen opens only when Wi-Fi is fully enabled; otherwise a dialog offers to switch Wi-Fi
 * on.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.AppInitializer;
import com.zenritor.network.databinding.ActivityNetworkMainBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.util.WifiUtil;

public class MainActivity extends CheckPermissionsActivity {
    private ActivityNetworkMainBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initSdks(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_main);
        bindTopBar(binding.topBar);

    }

    public void onAccessPoint(View view) {
        // Declared final so the dialog's click listener can reuse this helper to switch Wi-Fi on.
        final WifiUtil wifiUtil = new WifiUtil(this);
        WifiManager wifiManager = wifiUtil.getWifiManager();
        // Both checks must pass, so any state other than WIFI_STATE_ENABLED, enabling included,
        // leads to the dialog.
        if (wifiManager.isWifiEnabled() && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            new ActivityStartEvent()
                    .setTargetActivityCls(AccessPointActivity.class)
                    .send();
        } else {
            // The dialog's click handler only turns Wi-Fi on; the access point screen is not
            // opened from here.
            showAlertDialog(getString(R.string.nw_need_open_wlan), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    //打开WLAN
                    wifiUtil.openWifi(MainActivity.this);
                }
            });
        }
    }

    public void onNetwork(View view) {
        new ActivityStartEvent()
                .setTargetActivityCls(OrderInfoActivity.class)
                .send();
    }

    /**
     * The top bar's left item opens the settings screen.
     */
    @Override public void onTopBarLeftClick(View leftItemView) {
        new ActivityStartEvent()
                .setTargetActivityCls(SettingActivity.class)
                .send();
    }
}
