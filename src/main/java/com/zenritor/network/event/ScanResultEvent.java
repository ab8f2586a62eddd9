/*
 * An event that carries a list of Android Wi-Fi ScanResult objects; the setter stores the list
 * reference and returns this for chaining.
 */
package com.zenritor.network.event;

import android.net.wifi.ScanResult;

import com.zenritor.network.komectinnet.event.BaseEvent;

import java.util.List;

public class ScanResultEvent extends BaseEvent {
    private List<ScanResult> list;

    public List<ScanResult> getList() {
        return list;
    }

    public ScanResultEvent setList(List<ScanResult> list) {
        this.list = list;
        return this;
    }
}
