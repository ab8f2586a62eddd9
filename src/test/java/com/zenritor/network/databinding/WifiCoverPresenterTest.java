/*
 * Checks that getRouters turns device markers into map-relative positions and a power value, by
 * comparing the Gson text of its result.
 */
package com.zenritor.network.databinding;

import com.google.gson.Gson;
import com.zenritor.network.bean.NetworkDevice;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class WifiCoverPresenterTest {

    private static NetworkDevice device(float x, float y, int width, int height, String power) {
        NetworkDevice device = new NetworkDevice();
        device.setX(x);
        device.setY(y);
        device.setParentWidth(width);
        device.setParentHeight(height);
        device.setPower(power);
        return device;
    }

    @Test
    public void markerPositionsBecomeRatiosOfTheMapAndPowerTheServersScale() {
        // 150 of 300 and 100 of 400 give 0.5 and 0.3; 290 and 390 near the edge give 1.0; a map of
        // size 0 is expected at 0.0.
        String routers = new Gson().toJson(new WifiCoverPresenter().getRouters(Arrays.asList(
                device(150, 100, 300, 400, "100"),
                device(290, 390, 300, 400, "1000000000"),
                device(20, 30, 0, 0, "0.0000000001"))));

        assertEquals("[{\"x\":0.5,\"y\":0.3,\"power\":0.6},"
                + "{\"x\":1.0,\"y\":1.0,\"power\":0.7},"
                + "{\"x\":0.0,\"y\":0.0,\"power\":0.5}]", routers);
    }
}
