/*
 * Reads the connected Wi-Fi network through WifiManager's connection info and scan results, and
 * turns frequencies and capability strings into band, channel and security names. Some readings
 * use the manager fetched in the constructor, while others look it up again from the context
 * passed in; both come from the application context. The upper-case getters only forward to the
 * others, and the static helpers need no instance, so they serve both the connected network and
 * scan lists.
 */
package com.zenritor.network.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.List;

/**
 * 当前连接的 WiFi 信息（名称、MAC、信号、信道、频率、速率、加密方式）、扫描，以及由频率和加密能力
 * 得出频段、信道和加密方式的工具方法。
 */
public class WifiUtil {

    private final WifiManager mWifiManager;

    public WifiUtil(Context context) {
        mWifiManager = wifiManager(context);
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    /**
     * Where the app may not switch Wi-Fi on itself (Android 10 and later), the Wi-Fi settings
     * open instead.
     */
    public void openWifi(Context context) {
        // setWifiEnabled returns false when the change is refused, and that is what sends the user
        // to the settings screen.
        if (!mWifiManager.setWifiEnabled(true)) {
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * The connected network's name without the quotes WifiInfo puts around it.
     */
    public String getSsid() {
        String ssid = mWifiManager.getConnectionInfo().getSSID();
        // For example, "\"Home\"" becomes "Home". A name that is not quoted at both ends, or is a
        // single character, is returned unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The MAC address (BSSID) of the access point connected to.
     */
    public String getMacAddress() {
        return mWifiManager.getConnectionInfo().getBSSID();
    }

    /**
     * 信号强度 (dBm)
     */
    public int getRssi(Context context) {
        // Unlike getLinkSpeed, this asks the WifiManager of the given context, not the one kept in
        // the field.
        return wifiManager(context).getConnectionInfo().getRssi();
    }

    /**
     * 频率 (MHz)
     */
    public int getFrequency(Context context) {
        return wifiManager(context).getConnectionInfo().getFrequency();
    }

    public int getChannel(Context context) {
        // Gives -1 when the frequency lies outside both bands; for example, 2437 MHz gives channel
        // 6.
        return getChannelNumber(getFrequency(context));
    }

    /**
     * 连接速率 (Mbps)
     */
    public int getLinkSpeed() {
        return mWifiManager.getConnectionInfo().getLinkSpeed();
    }

    /**
     * WifiInfo has no security type, so it is read from the scan result of the connected access
     * point; without one it is unknown.
     */
    public String getEncryption(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        List<ScanResult> scanResults = wifiManager(context).getScanResults();
        // Either a null scan list or a null BSSID leads straight to the unknown answer.
        if (scanResults != null && info.getBSSID() != null) {
            for (ScanResult scanResult : scanResults) {
                // The case of the hex digits is ignored, and the first access point that matches
                // decides the answer.
                if (info.getBSSID().equalsIgnoreCase(scanResult.BSSID)) {
                    return getSecurityType(scanResult.capabilities);
                }
            }
        }
        return "未知";
    }

    public boolean startScan(Context context) {
        // Only requests a scan: the results arrive later through getScanResults, and false means
        // the request was refused.
        return wifiManager(context).startScan();
    }

    public List<ScanResult> getScanResults() {
        return mWifiManager.getScanResults();
    }

    /* The names NetworkTestActivity uses for the same readings. */

    public String getSSID() {
        return getSsid();
    }

    public String getBSSID() {
        return getMacAddress();
    }

    public int getCurrentLevel(Context context) {
        return getRssi(context);
    }

    public int getCurrentFrequency(Context context) {
        return getFrequency(context);
    }

    public int getCurrentChannel(Context context) {
        return getChannel(context);
    }

    public static boolean is24GHz(int frequency) {
        // Both bounds are exclusive, so 2400 and 2500 themselves belong to no band.
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GHz(int frequency) {
        // The bounds are exclusive here too; 5180 through 5825 fall inside.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * 频段名称：2.4G、5G，其他频率为"未知"
     */
    public static String getWifiType(int frequency) {
        if (is24GHz(frequency)) {
            return "2.4G";
        } else if (is5GHz(frequency)) {
            return "5G";
        }
        return "未知";
    }

    /**
     * 由频率得出信道：2412MHz 为 1 信道，每 5MHz 一个信道，2484MHz 为 14 信道；5GHz 频段 5180MHz 为 36 信道。
     * 其他频率返回 -1。
     */
    public static int getChannelNumber(int frequency) {
        // 2484 is tested first because the formula below would give (2484 - 2407) / 5 = 15.
        if (frequency == 2484) {
            return 14;
        } else if (is24GHz(frequency)) {
            // For example, 2412 gives 1, 2437 gives 6 and 2472 gives 13. Integer division drops
            // the remainder, so an off-grid 2414 also gives 1.
            return (frequency - 2407) / 5;
        } else if (is5GHz(frequency)) {
            // For example, 5180 gives 36 and 5825 gives 165.
            return (frequency - 5000) / 5;
        }
        return -1;
    }

    /**
     * 由扫描结果的 capabilities（如 "[WPA2-PSK-CCMP][ESS]"）得出加密方式，不加密为"开放"
     */
    public static String getSecurityType(String capabilities) {
        if (capabilities == null) {
            return "未知";
        } else if (capabilities.contains("WPA3") || capabilities.contains("SAE")) {
            return "WPA3";
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        } else if (capabilities.contains("WPA")) {
            return "WPA";
        } else if (capabilities.contains("WEP")) {
            return "WEP";
        }
        // Reached when nothing matched, as for "[ESS]".
        return "开放";
    }
}
