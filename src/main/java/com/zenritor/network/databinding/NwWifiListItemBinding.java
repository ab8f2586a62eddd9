/*
 * Fills one row of the Wi-Fi scan list from a WiFiHandler. The handler is either set directly or
 * built from a ScanResult by setItem, and both paths end in setWifiHandler, which stores it and
 * refreshes the row. executeBindings reads every shown value from that handler, then passes its
 * level to two BindConverters methods, one for the level text view and one for the signal icon.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.net.wifi.ScanResult;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.WiFiHandler;

/**
 * Binding of nw_wifi_list_item: one scan result as WiFiHandler formats it. The item variable
 * (a ScanResult, as AccessPointAdapter sets it) is shown through a WiFiHandler wrapping it.
 */
public class NwWifiListItemBinding extends ViewDataBinding {
    public final ImageView imageLevel;
    public final TextView ssid;
    public final TextView bssid;
    public final TextView wifiLevel;
    public final TextView channel;
    public final TextView frequency;
    public final TextView wifiType;
    public final TextView encryption;
    /**
     * Only one handler is held, so whichever of item or wifiHandler was set last decides what the
     * row shows.
     */
    private WiFiHandler mWifiHandler;

    private NwWifiListItemBinding(View root) {
        super(root);
        imageLevel = (ImageView) root.findViewById(R.id.image_level);
        ssid = (TextView) root.findViewById(R.id.ssid);
        bssid = (TextView) root.findViewById(R.id.bssid);
        wifiLevel = (TextView) root.findViewById(R.id.wifi_level);
        channel = (TextView) root.findViewById(R.id.channel);
        frequency = (TextView) root.findViewById(R.id.frequency);
        wifiType = (TextView) root.findViewById(R.id.wifi_type);
        encryption = (TextView) root.findViewById(R.id.encryption);
    }

    public static NwWifiListItemBinding bind(View root) {
        return new NwWifiListItemBinding(root);
    }

    public void setWifiHandler(WiFiHandler wifiHandler) {
        mWifiHandler = wifiHandler;
        executePendingBindings();
    }

    public void setItem(ScanResult item) {
        // A fresh handler is made on every call, so nothing from the previous scan result carries
        // over to the new one.
        WiFiHandler wifiHandler = new WiFiHandler();
        wifiHandler.setScanResult(item);
        setWifiHandler(wifiHandler);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.wifiHandler) {
            setWifiHandler((WiFiHandler) value);
            return true;
        }
        if (variableId == BR.item) {
            setItem((ScanResult) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        if (mWifiHandler == null) {
            return;
        }
        ssid.setText(text(mWifiHandler.getSsid()));
        // A missing BSSID leaves the view empty instead of showing empty brackets; a present one
        // is wrapped, so b shows as (b).
        bssid.setText(mWifiHandler.getBssid() == null ? "" : "(" + mWifiHandler.getBssid() + ")");
        wifiLevel.setText(text(mWifiHandler.getFieldStrength()));
        channel.setText(text(mWifiHandler.getChannel()));
        frequency.setText(text(mWifiHandler.getFrequency()));
        wifiType.setText(text(mWifiHandler.getWifiType()));
        encryption.setText(text(mWifiHandler.getEncryption()));
        // These run after all the setText calls and get the same level value for both the text
        // view and the image.
        BindConverters.loadWifilevel(wifiLevel, mWifiHandler.getLevel());
        BindConverters.loadImagelevel(imageLevel, mWifiHandler.getLevel());
    }
}
