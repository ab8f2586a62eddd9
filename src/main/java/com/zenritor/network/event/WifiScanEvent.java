/*
 * An event that carries a list of Wi-Fi scan results. The list is stored as passed, and the setter
 * returns the event itself so it can be chained.
 */
package com.zenritor.network.event;

import android.net.wifi.ScanResult;

import com.zenritor.network.komectinnet.event.DispatchEvent;

import java.util.List;

public class WifiScanEvent extends DispatchEvent{

    private List<ScanResult> results;

    public List<ScanResult> getScanResults() {
        return results;
    }

    public WifiScanEvent setScanResults(List<ScanResult> results) {
        this.results = results;
        return this;
    }

}
