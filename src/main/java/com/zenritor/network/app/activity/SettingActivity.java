/*
 * Settings screen whose click handlers open the user info, password and about screens by sending
 * an ActivityStartEvent, and log the user out after a confirmation dialog. cacheUtil is injected
 * through the app component in onCreate, and logout relies on it to drop the cached account before
 * returning to the login screen.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ActivityNetworkSettingBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.utils.SimpleCacheUtil;

import javax.inject.Inject;

public class SettingActivity extends BasicActivity {

    private ActivityNetworkSettingBinding binding;
    @Inject
    SimpleCacheUtil cacheUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any handler runs, because logout reads cacheUtil.
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_setting);

        bindTopBar(binding.topBar);
    }

    public void onUserInfoClick(View view) {
        new ActivityStartEvent().setTargetActivityCls(UserInfoActivity.class).send();
    }

    public void onEidtPswClick(View view) {
        new ActivityStartEvent().setTargetActivityCls(ModifiPassActivity.class).send();
    }

    public void onAboutClick(View view) {
        new ActivityStartEvent().setTargetActivityCls(AboutActivity.class).send();
    }

    public void onLogoutClick(View view) {
        showAlertDialog(null, getString(R.string.nw_dlg_confirm_logout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                logout();
            }
        });
    }

    private void logout() {
        // remove reports success as a boolean; on false the user stays signed in here and only
        // sees a toast.
        boolean isLogout = cacheUtil.remove("cache_account_info");
        if (isLogout) {
            // NEW_TASK together with CLEAR_TASK drops the activities already in the task, so Back
            // from the login screen cannot return to settings.
            startActivity(new Intent(this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            Toast.makeText(this, R.string.nw_quit_failing, Toast.LENGTH_SHORT).show();
        }
    }

}
