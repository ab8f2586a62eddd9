/*
 * Splash screen that gates start-up. After a signature check it fetches the current time from a
 * web server on a background thread and hands it to a main-thread Handler. The Handler records
 * first and last start times in the cached AppInfo, then routes to login or main after a short
 * delay. The cached account is removed on the very first start, or once the span between first and
 * latest start reaches DIFF_TIME, so the user must sign in again. A failed signature check or
 * failed time fetch shows a dialog whose button closes the activity.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenritor.network.R;
import com.zenritor.network.bean.AppInfo;
import com.zenritor.network.databinding.ActivityNetworkSplashBinding;
import com.zenritor.network.komectinnet.bean.response.AccountDataEntity;
import com.zenritor.network.utils.SignatureUtil;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.inject.Inject;

/**
 * 启动页面
 */

public class NetworkSplashActivity extends BasicActivity {

    private static final String MSG_TIME = "msg_time";
    /**
     * Compared against a difference of millisecond timestamps, so 432000000 is five days.
     */
    private static final int DIFF_TIME = 432000000;
    private static final String CACHE_APP_INFO = "cache_app_info";
    private static final String BUILD_TYPE_SDK = "sdk";
    private AccountDataEntity account;
    private ActivityNetworkSplashBinding binding;


    @Inject
    SimpleCacheUtil cacheUtil;

    @Inject
    AppInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_splash);
        String buildType = "release";
        // 签名校验失败时，只有SDK构建才允许继续
        if (SignatureUtil.checkSignature(this) || BUILD_TYPE_SDK.equalsIgnoreCase(buildType)) {
            // The network call runs off the main thread; the Handler brings its result back to the
            // UI thread.
            new Thread(runnable).start();
        } else {
            showAlertDialog(getString(R.string.nw_signature_error), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
        }
    }

    private void startNewPage() {
        // The account is read here, after handleMessage may already have removed it, so a cleared
        // cache leads to the login page.
        account = (AccountDataEntity) cacheUtil.getAsObject("cache_account_info");
        binding.layoutStartPage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (account == null || TextUtils.isEmpty(account.getSessionId())) {
                    startActivity(new Intent(NetworkSplashActivity.this, LoginActivity.class));
                } else {
                    // An existing session opens MainActivity as the root of a fresh task, clearing
                    // whatever was below it. Without a session id, the login page opens on top
                    // instead.
                    startActivity(new Intent(NetworkSplashActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Returns the server response's Date header as milliseconds since the epoch, or -1 when the
     * URL is malformed or the connection fails.
     */
    private long getWebsiteDatetime(String webUrl) {
        try {
            URL url = new URL(webUrl);
            URLConnection uc = url.openConnection();
            uc.connect();

            return uc.getDate();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Created during construction on the main thread, so messages sent from the background
     * runnable are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            long currentTime = data.getLong(MSG_TIME);
            // -1 is the failure value from getWebsiteDatetime; nothing is cached or stamped in
            // that case.
            if (currentTime == -1) {
                showAlertDialog(getString(R.string.nw_init_error), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                return;
            }
            //这里是真正的第一次
            AppInfo info = (AppInfo) cacheUtil.getAsObject(CACHE_APP_INFO);
            // A cached AppInfo replaces the injected one, so the first-start flag and first-start
            // time survive restarts.
            if (info != null) {
                appInfo = info;
            }

            if (appInfo.isFirstStart()) {
                appInfo.setFirstStart(false);
                appInfo.setFirstStartTime(currentTime);
                appInfo.setLastStartTime(currentTime);
                cacheUtil.remove("cache_account_info");
                cacheUtil.put(CACHE_APP_INFO, appInfo);
            } else {
                appInfo.setLastStartTime(currentTime);
                cacheUtil.put(CACHE_APP_INFO, appInfo);
            }

            // For example, first start at T and this start at T + 432000000 give a diff of
            // 432000000, which meets DIFF_TIME and drops the cached account.
            long diff = appInfo.getLastStartTime() - appInfo.getFirstStartTime();
            if (diff >= DIFF_TIME) {
                cacheUtil.remove("cache_account_info");
            }

            startNewPage();
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long time = getWebsiteDatetime("http://www.beijing-time.org");
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putLong(MSG_TIME, time);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open alert from outliving the activity's window.
        dismissAlertDialog();
    }
}
