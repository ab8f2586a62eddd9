package com.zenritor.network.bean;

import android.net.wifi.ScanResult;

import com.zenritor.network.util.WifiUtil;

/**
 * 获取wifi热点信息的包装类
 */

public class WiFiHandler {
    // wifi热点对象
    private ScanResult mScanResult;
    // 名称
    private String ssid;
    // wifi标识码
    private String bssid;
    // WiFi类型
    private String wifiType;
    // 功率
    private int level;
    // 场强
    private String fieldStrength;
    // 信道
    private String channel;
    // 频率
    private String frequency;
    // 加密方式
    private String encryption;

    /**
     * Returns the wrapped scan result, which every derived getter below reads from instead of from
     * its matching field.
     */
    public ScanResult getScanResult() {
        return mScanResult;
    }

    /**
     * A null argument makes the String getters return null and getLevel return 0.
     */
    public void setScanResult(ScanResult mScanResult) {
        this.mScanResult = mScanResult;
    }

    public String getSsid() {
        // Reads the SSID from the held scan result rather than the ssid field stored by setSsid,
        // so the value follows whatever ScanResult was set last.
        if (mScanResult != null) {
            return mScanResult.SSID;
        }
        return null;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        if (mScanResult != null) {
            return mScanResult.BSSID;
        }
        return null;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getWifiType() {
        if (mScanResult != null) {
            // The band label is derived from the scan's frequency in MHz by WifiUtil.getWifiType.
            return WifiUtil.getWifiType(mScanResult.frequency);
        }
        return null;
    }

    public void setWifiType(String wifiType) {
        this.wifiType = wifiType;
    }

    public int getLevel() {
        if (mScanResult != null) {
            return mScanResult.level;
        }
        // An int cannot be null, so 0 marks a missing scan result, and callers cannot tell that
        // apart from a real level of exactly 0.
        return 0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFieldStrength() {
        if (mScanResult != null) {
            // The unit is appended with no space, e.g. a level of -67 gives "-67dBm".
            return String.format("%ddBm", mScanResult.level);
        }
        return null;
    }

    public void setFieldStrength(String fieldStrength) {
        this.fieldStrength = fieldStrength;
    }

    public String getChannel() {
        if (mScanResult != null) {
            // WifiUtil derives the channel number from the frequency, and it is formatted without
            // a unit.
            return String.format("%d", WifiUtil.getChannelNumber(mScanResult.frequency));
        }
        return null;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFrequency() {
        if (mScanResult != null) {
            // Uses the same unit style, e.g. a frequency of 2437 gives "2437MHz".
            return String.format("%dMHz", mScanResult.frequency);
        }
        return null;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getEncryption() {
        if (mScanResult != null) {
            // The scan's capabilities string is handed to WifiUtil.getSecurityType to produce the
            // encryption label.
            return WifiUtil.getSecurityType(mScanResult.capabilities);
        }
        return null;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }
}
