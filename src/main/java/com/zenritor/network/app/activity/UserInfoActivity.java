/*
 * Shows the signed-in user's details read from the cached account object and offers a logout. The
 * cacheUtil field is injected in onCreate, before the cache is read.
 */
package com.zenritor.network.app.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ActivityNwUserinfoBinding;
import com.zenritor.network.komectinnet.bean.response.AccountDataEntity;
import com.zenritor.network.komectinnet.bean.response.UserInfoEntity;
import com.zenritor.network.utils.SimpleCacheUtil;

import javax.inject.Inject;

public class UserInfoActivity extends BasicActivity {

    private ActivityNwUserinfoBinding binding;
    private UserInfoEntity userInfo;
    private AccountDataEntity account;
    @Inject
    SimpleCacheUtil cacheUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_userinfo);
        bindTopBar(binding.topBar);

        // The cached object may be absent, and then userInfo stays null.
        account = (AccountDataEntity) cacheUtil.getAsObject("cache_account_info");
        if (account != null)
            userInfo = account.getUserInfo();
        // If either the account or its user info is missing, no user is bound and the layout keeps
        // its defaults.
        if (userInfo != null)
            binding.setUser(userInfo);
    }


    public void onLogoutClick(View view) {
        // This does the same cache removal and login restart as SettingActivity.logout, but here
        // no confirmation dialog is shown first.
        boolean isLogout = cacheUtil.remove("cache_account_info");
        if (isLogout) {
            startActivity(new Intent(this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            Toast.makeText(this, R.string.nw_quit_failing, Toast.LENGTH_SHORT).show();
        }
    }
}
