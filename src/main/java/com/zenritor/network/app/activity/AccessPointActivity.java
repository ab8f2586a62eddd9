/*
 * Lists nearby Wi-Fi access points and details of the current connection, filtered by band and by
 * interference. A single-thread scheduler runs a task that scans and posts the results as a
 * WifiScanEvent. The main-thread subscriber filters those results by the two drop-down selections
 * and hands them to the list adapter. Picking a filter re-posts the last scan so the list changes
 * at once. Scanning starts only after init, which on newer releases waits until location is turned
 * on.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenritor.network.R;
import com.zenritor.network.event.WifiScanEvent;
import com.zenritor.network.app.adapter.AccessPointAdapter;
import com.zenritor.network.app.adapter.BandFilterAdapter;
import com.zenritor.network.util.LocationUtil;
import com.zenritor.network.util.WifiUtil;
import com.zenritor.network.databinding.ActivityNwAccessPointBinding;
import com.zenritor.network.databinding.BindConverters;
import com.zenritor.network.databinding.LayoutNwAccessPointBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessPointActivity extends CheckPermissionsActivity implements AdapterView.OnItemClickListener {

    private static final int REQUEST_CODE_LOCATION_SETTINGS = 0;

    private WifiUtil mWifiUtil;
    private ActivityNwAccessPointBinding binding;
    private LayoutNwAccessPointBinding apBinding;
    private AccessPointAdapter mAccessPointAdapter;

    private List<ScanResult> mWifiList;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Headers are the drop-down tab titles, in the same order as popupViews; in bands and
     * disturbs, index 0 means no filter, and each index is the value getFilterBandList switches
     * on.
     */
    private String headers[] = {"频段", "干扰"};
    private String bands[] = {"不限", "2.4G", "5G"};
    private String disturbs[] = {"不限", "同频干扰", "邻频干扰"};
    private List<View> popupViews = new ArrayList<>();
    private BandFilterAdapter bandAdapter;
    private BandFilterAdapter disturbAdapter;

    private static final String TAG_BAND_VIEW = "tag_band_view";
    private static final String TAG_DISTURB_VIEW = "tag_disturb_view";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_access_point);
        bindTopBar(binding.topBar);
        apBinding = DataBindingUtil.inflate(inflater, R.layout.layout_nw_access_point, null, false);
        apBinding.apList.setAdapter(mAccessPointAdapter = new AccessPointAdapter());
        initDropDownMenu(inflater);

        // The location check runs only when SDK_INT is above M (API 23); on M and older, init runs
        // at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (!LocationUtil.isLocationEnabled(this)) { // 高于6.0的系统需要开启定位
                // Nothing starts here; init waits for the settings screen to return through
                // onActivityResult.
                showAlertDialog(getString(R.string.nw_need_open_gps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
                    }
                });
            } else {
                init();
            }
        } else {
            init();
        }
    }

    /**
     * Builds one ListView per filter, each tagged so onItemClick can tell them apart, and gives
     * the menu the headers, the popups in the same order and the access-point layout as its
     * content.
     */
    private void initDropDownMenu(LayoutInflater inflater) {
        ListView bandView = new ListView(this);
        bandView.setTag(TAG_BAND_VIEW);
        bandView.setDividerHeight(0);
        bandAdapter = new BandFilterAdapter(inflater, Arrays.asList(bands));
        bandView.setAdapter(bandAdapter);

        ListView disturbView = new ListView(this);
        disturbView.setTag(TAG_DISTURB_VIEW);
        disturbView.setDividerHeight(0);
        disturbAdapter = new BandFilterAdapter(inflater, Arrays.asList(disturbs));
        disturbView.setAdapter(disturbAdapter);

        popupViews.add(bandView);
        popupViews.add(disturbView);

        bandView.setOnItemClickListener(this);
        disturbView.setOnItemClickListener(this);

        binding.dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, apBinding.getRoot());
    }

    /**
     * mWifiUtil is created here, and the timer task does nothing while it is null, so no scan runs
     * before init. The first scan runs immediately, then every 3000 ms on a single background
     * thread, until the screen is destroyed.
     */
    private void init() {
        mWifiUtil = new WifiUtil(this);
        initCurrentNetworkData();
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.scheduleAtFixedRate(mTimerTask, 0, 3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Fills the current-connection card once from mWifiUtil; after that, only the signal level
     * text is refreshed, by onUpdateEvent.
     */
    private void initCurrentNetworkData() {
        apBinding.currentNetwork.ssid.setText(mWifiUtil.getSsid());
        apBinding.currentNetwork.macAddress.setText(String.format("(%s)", mWifiUtil.getMacAddress()));
        apBinding.currentNetwork.wifiLevel.setText(String.format("%ddBm", mWifiUtil.getRssi(this)));
        apBinding.currentNetwork.channel.setText(String.format("%d", mWifiUtil.getChannel(this)));
        apBinding.currentNetwork.frequency.setText(String.format("%dMHz", mWifiUtil.getFrequency(this)));
        apBinding.currentNetwork.linkSpeed.setText(String.format("%dMbps", mWifiUtil.getLinkSpeed()));
        apBinding.currentNetwork.encryption.setText(mWifiUtil.getEncryption(this));
        apBinding.currentNetwork.wifiType.setText(WifiUtil.getWifiType(mWifiUtil.getFrequency(this)));

        BindConverters.loadWifilevel(apBinding.currentNetwork.wifiLevel, mWifiUtil.getRssi(this));
        BindConverters.loadImagelevel(apBinding.currentNetwork.imageLevel, mWifiUtil.getRssi(this));
    }

    /* ********************* eventbus回传 ****************************** */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(WifiScanEvent event) {
        // Events are posted from the scheduler thread but delivered here on the main thread, so
        // the adapter and views are touched only from the UI thread.
        mAccessPointAdapter.setData(getFilterBandList(event.getScanResults()));
        apBinding.currentNetwork.wifiLevel.setText(String.format("%ddBm", mWifiUtil.getRssi(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService != null) {
            // shutdownNow stops further periodic runs; without it the task would keep scanning and
            // posting events after the screen is gone.
            scheduledExecutorService.shutdownNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user comes back without turning location on, init is not called and the list
        // stays empty.
        if (REQUEST_CODE_LOCATION_SETTINGS == requestCode && LocationUtil.isLocationEnabled(this)) {
            init();
        }
    }

    /**
     * Runs on the scheduler thread, not on a Timer; it stores the latest results in mWifiList,
     * which updateList later re-posts from the main thread. A null result posts nothing, so the
     * list keeps its previous contents.
     */
    final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mWifiUtil != null) {
                mWifiUtil.startScan(AccessPointActivity.this);
                mWifiList = mWifiUtil.getScanResults();
                if (mWifiList != null) {
                    new WifiScanEvent().setScanResults(mWifiList).post();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu and leaves the screen only when no menu is
        // showing.
        if (binding.dropDownMenu.isShowing()) {
            binding.dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The tag set in initDropDownMenu decides which filter the click belongs to.
        String tag = parent.getTag().toString();
        switch (tag) {
            case TAG_BAND_VIEW:
                bandAdapter.setSelectedPosition(position);
                // Choosing index 0 puts the header text back on the tab, for example 频段 rather
                // than 不限; any other choice shows the chosen option.
                binding.dropDownMenu.setTabText(position == 0 ? headers[0] : bands[position]);
                binding.dropDownMenu.closeMenu();
                updateList();
                break;
            case TAG_DISTURB_VIEW:
                disturbAdapter.setSelectedPosition(position);
                binding.dropDownMenu.setTabText(position == 0 ? headers[1] : disturbs[position]);
                binding.dropDownMenu.closeMenu();
                updateList();
                break;
        }

    }

    private void updateList() {
        // Before init there is no scan and no Wi-Fi helper to filter with.
        if (mWifiUtil != null) {
            // Re-sends the last scan through the normal event path so the new filter applies
            // without waiting for the next scan; mWifiList may still be null, and
            // getFilterBandList turns that into an empty list.
            new WifiScanEvent().setScanResults(mWifiList).post();
        }
    }

    /**
     * Applies the band filter, then the interference filter, to scanResults; null or empty input
     * gives an empty list.
     */
    private List<ScanResult> getFilterBandList(List<ScanResult> scanResults) {
        List<ScanResult> bandFiltered = new ArrayList<>();
        if (scanResults == null || scanResults.isEmpty()) return bandFiltered;
        /* 频段 */
        switch (bandAdapter.getSelectedPosition()) {
            case 0:
                // Index 0 passes the input list itself on, not a copy.
                bandFiltered = scanResults;
                break;
            case 1:
                for (ScanResult scanResult : scanResults) {
                    if (WifiUtil.is24GHz(scanResult.frequency)) {
                        bandFiltered.add(scanResult);
                    }
                }
                break;
            case 2:
                for (ScanResult scanResult : scanResults) {
                    if (WifiUtil.is5GHz(scanResult.frequency)) {
                        bandFiltered.add(scanResult);
                    }
                }
                break;
        }

        List<ScanResult> disturbFiltered = new ArrayList<>();
        int disturbIndex = disturbAdapter.getSelectedPosition();
        // This value is read once per call, and the frequency of the current connection is the
        // reference for both interference modes.
        int currentFrequency = mWifiUtil.getFrequency(this);
        switch (disturbIndex) {
            case 0:
                disturbFiltered = bandFiltered;
                break;
            case 1:
                for (ScanResult scanResult : bandFiltered) {
                    // Co-channel mode keeps only access points whose frequency equals the current
                    // one.
                    if (currentFrequency == scanResult.frequency) {
                        disturbFiltered.add(scanResult);
                    }
                }
                break;
            case 2:
                for (ScanResult scanResult : bandFiltered) {
                    // Adjacent-channel mode looks only at 2.4 GHz results and keeps those 1 to 24
                    // MHz away from the current frequency. With the connection on 2437 MHz, an
                    // access point on 2432 (difference 5) is kept, while 2437 (difference 0) and
                    // 2412 (difference 25) are not.
                    if (WifiUtil.is24GHz(scanResult.frequency)) {
                        int subtraction = Math.abs(currentFrequency - scanResult.frequency);
                        if (subtraction > 0 && subtraction < 25) {
                            disturbFiltered.add(scanResult);
                        }
                    }
                }
                break;
        }
        return disturbFiltered;
    }

}
