/*
 * Stand-in for the LitePal ORM's entry point (org.litepal.LitePal), which is not served in the
 * form the code needs (the app names it under com.zenritor.network.litepal). It keeps one SQLite
 * database, network.db, in the application's databases directory.
 */
package com.zenritor.network.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    static final String DB_NAME = "network.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    /**
     * May run more than once: the database stays open while the application is the same one.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return;
        }
        if (helper != null) {
            helper.close();
        }
        appContext = app;
        // Name and version are fixed here; LitePal reads both from litepal.xml and upgrades tables
        // when the version rises.
        helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made by DataSupport on the first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
