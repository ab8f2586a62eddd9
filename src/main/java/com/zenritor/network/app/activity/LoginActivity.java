/*
 * Shows the account login screen: the injected LoginBean and LoginPresenter are bound to the
 * layout, and the login outcome comes back as a LoginResult event. A result code of 200 starts
 * MainActivity with the task cleared and this activity finished; any other code shows the result
 * message in a toast. Two click handlers swap between the account and quick login layouts.
 */
package com.zenritor.network.app.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.AppInitializer;
import com.zenritor.network.bean.LoginBean;
import com.zenritor.network.databinding.ActivityNetworkLoginBinding;
import com.zenritor.network.databinding.LoginPresenter;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.bean.response.LoginResult;
import com.zenritor.network.utils.SimpleCacheUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宽带入网登录界面
 */

public class LoginActivity extends BasicActivity {
    private ActivityNetworkLoginBinding binding;
    @Inject LoginBean loginBean;
    @Inject LoginPresenter loginPresenter;
    @Inject SimpleCacheUtil cacheUtil;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the binding calls, which use all three injected fields.
        getAppComponent().inject(this);
        AppInitializer.initSdks(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_login);
        // The form opens empty: the user types the account.
        binding.setLogin(loginBean);

        // The cache helper is handed to the presenter before the presenter is bound to the layout.
        loginPresenter.setCacheUtil(cacheUtil);
        binding.setPresenter(loginPresenter);
    }

    /**
     * Delivered on the main thread, so the toast and the activity start run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(LoginResult result) {
        if (result.getRecode() == 200) {//登录成功
            new ActivityStartEvent()
                    .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setFinishCurrentActivity(true)
                    .setTargetActivityCls(MainActivity.class)
                    .send();
        } else {
            Toast.makeText(this,result.getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    public void onQuickLogin(View view) {
        // Only one of the two login layouts is visible at a time; both handlers take a View so
        // they can be used as click handlers.
        binding.lyAccountLogin.setVisibility(View.GONE);
        binding.lyQuickLogin.setVisibility(View.VISIBLE);
    }

    public void onAccountLogin(View view) {
        binding.lyQuickLogin.setVisibility(View.GONE);
        binding.lyAccountLogin.setVisibility(View.VISIBLE);
    }
}
