/*
 * Runs the shared SDK setup once, when the application is created.
 */
package com.zenritor.network.app;

import android.app.Application;

public class NetWorkApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initSdks(getApplicationContext());
    }
}
