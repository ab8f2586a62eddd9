/*
 * Builds one-element lists holding a NetworkDevice or a TestPoint whose shown text fields are "-".
 * Each call creates a fresh object and list, so callers may change them without affecting later
 * calls.
 */
package com.zenritor.network.bean;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderData {

    public static List<NetworkDevice> placeholderDevices() {
        // Fields not set here stay null, while getSequence still yields "-" because sequence is
        // left at 0.
        NetworkDevice placeholderDevice = new NetworkDevice();
        placeholderDevice.setDeviceName("-");
        placeholderDevice.setPosition("-");
        placeholderDevice.setPower("-");
        placeholderDevice.setBand("-");

        List<NetworkDevice> placeholderDevices = new ArrayList<>();
        placeholderDevices.add(placeholderDevice);
        return placeholderDevices;
    }

    public static List<TestPoint> placeholderTps() {
        TestPoint testPoint = new TestPoint();
        testPoint.setPosition("-");
        testPoint.setSsid("-");
        testPoint.setLevel("-");
        testPoint.setLinkSpeed("-");
        testPoint.setDownloadSpeed("-");
        testPoint.setFrequency("-");

        List<TestPoint> placeholderTps = new ArrayList<>();
        placeholderTps.add(testPoint);
        return placeholderTps;
    }
}
