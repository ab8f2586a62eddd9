/*
 * Initializes app-wide services from an application context. Crash reporting starts first, then
 * two singleton API managers, then the database framework.
 */
package com.zenritor.network.app;

import android.content.Context;

import com.zenritor.network.komectinnet.api.ApiManager;
import com.zenritor.network.komectinnet.api.AccountManager;
import com.zenritor.network.litepal.LitePal;
import com.tencent.bugly.crashreport.CrashReport;

public class AppInit {
    public static void init(Context appContext) {
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false);
        // Each manager chain sets its base URL and app key before calling init.
        ApiManager.getInstance()
                .setBaseUrl("http://www.kujiale.com")
                .setAppKey("")
                .init(appContext);
        AccountManager.getInstance()
                .setBaseUrl("https://203.0.113.10:38443")
                .setAppKey("")
                .init(appContext);
        // 初始化数据库框架
        LitePal.initialize(appContext);
    }
}
