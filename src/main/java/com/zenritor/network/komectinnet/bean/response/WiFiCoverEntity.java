/*
 * Coverage reply with a map image URL and a reliability rate. send posts it as a sticky EventBus
 * event, so a subscriber that registers after the reply still receives the latest one until it is
 * removed.
 */
package com.zenritor.network.komectinnet.bean.response;

import org.greenrobot.eventbus.EventBus;

public class WiFiCoverEntity {
    public String wifiMap;
    public double reliableRate;

    public String getWifiMap() {
        return wifiMap;
    }

    public void setWifiMap(String wifiMap) {
        this.wifiMap = wifiMap;
    }

    public double getReliableRate() {
        return reliableRate;
    }

    public void setReliableRate(double reliableRate) {
        this.reliableRate = reliableRate;
    }

    public void send(){
        EventBus.getDefault().postSticky(this);
    }
}
