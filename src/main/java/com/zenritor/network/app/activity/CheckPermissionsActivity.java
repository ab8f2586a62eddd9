/*
 * Screen base that, on its first onResume only, checks each permission in needPermissions and asks
 * for the missing ones in a single system request. Later resumes skip the check even if the user
 * denied some, so a denied permission is not asked for again while this activity instance lives.
 */
package com.zenritor.network.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that needs location, phone state and storage permissions (Wi-Fi scans and AMap
 * location): on its first resume it asks for the ones not yet granted.
 */
public class CheckPermissionsActivity extends BasicActivity {

    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Protected and not final, so a subclass may assign its own array before onResume to ask for a
     * different set.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            // Cleared before the request so that the resume which follows the permission dialog
            // does not ask a second time.
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String permission : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            // When every permission is already granted, nothing is requested.
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }
}
