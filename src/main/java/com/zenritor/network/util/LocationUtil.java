/*
 * Tells whether the device's location setting is on, reading it through the system
 * LocationManager.
 */
package com.zenritor.network.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * 定位服务是否开启（Android 6.0 以上扫描 WiFi 需要）
 */
public class LocationUtil {

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the answer is false rather than an exception.
        if (locationManager == null) {
            return false;
        }
        // From Android 9 on, the manager reports the setting directly. Before that, location
        // counts as on when either the GPS provider or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
