/*
 * Shows the about screen: it binds the layout and top bar, then fills the app-name text with the
 * name string followed by the installed version, or with a fallback string when the package lookup
 * throws.
 */
package com.zenritor.network.app.activity;

import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ActivityNwAboutBinding;

/** 关于 */
public class AboutActivity extends BasicActivity {

    private ActivityNwAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_about);
        bindTopBar(binding.topBar);
        binding.txtAppName.setText(getString(R.string.nw_app_name) + getAppVersion());
    }

    private String getAppVersion() {
        String appVersion;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = packageInfo.versionName;
            // For a versionName of 1.2 this gives " v1.2", so the leading space separates the
            // version from the app name it is appended to.
            appVersion = " v" + appVersion;
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = getString(R.string.can_not_find_version_name);//出现异常
        }
        return appVersion;
    }
}
