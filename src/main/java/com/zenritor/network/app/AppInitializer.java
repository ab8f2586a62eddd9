/*
 * Brings up the crash reporter, the two HTTP client managers and the LitePal database from one
 * Context, one after another.
 */
package com.zenritor.network.app;

import android.content.Context;

import com.zenritor.network.komectinnet.api.GsonRetrofitManager;
import com.zenritor.network.komectinnet.api.RetrofitManager;
import com.zenritor.network.litepal.LitePal;
import com.tencent.bugly.crashreport.CrashReport;

public class AppInitializer {

    public static void initSdks(Context context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        // Each base URL comes from a JVM system property, so a build or test can redirect it; the
        // built-in default is used when the property is unset.
        RetrofitManager.builder()
                .setBaseUrl(System.getProperty("nw.floorplan.url", "http://www.kujiale.com"))
                .setCertAssetName("")
                .build(context);

        GsonRetrofitManager.builder()
                .setBaseUrl(System.getProperty("nw.account.url", "https://203.0.113.10:38443"))
                .setCertAssetName("")
                .build(context);
        LitePal.initialize(context);
    }

}
