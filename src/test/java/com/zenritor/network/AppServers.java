/*
 * Shared by all test classes. start launches both servers and publishes their URLs as system
 * properties, logIn puts a logged-in account into the app's cache, and await lets asynchronous
 * answers reach the main looper.
 */
package com.zenritor.network;

import android.content.Context;

import com.zenritor.network.komectinnet.bean.response.LoginResult;
import com.zenritor.network.komectinnet.sdk.UserManager;
import com.zenritor.network.server.AccountServer;
import com.zenritor.network.server.FloorPlanServer;
import com.zenritor.network.utils.SimpleCacheUtil;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the stand-in servers once per JVM and points the app's settings at them. */
public class AppServers {

    /**
     * PHONE matches StringUtil.isMobile's pattern: 1, then 3, then nine digits.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "Abcd1234";

    /** Call before the app starts (in @BeforeClass), so AppInitializer reads the local URLs. */
    public static void start() throws IOException {
        // The account URL is set last, so only a JVM in which both servers started skips starting
        // them again; later test classes reuse the same servers.
        if (System.getProperty("nw.account.url", "").startsWith("http://127.0.0.1")) {
            return;
        }
        System.setProperty("nw.floorplan.url", new FloorPlanServer().start());
        System.setProperty("nw.account.url", new AccountServer().start());
    }

    /** Logs the known user in through the account server and caches the account as login does. */
    public static void logIn(Context context) throws IOException {
        // execute runs the call on this thread and waits for the answer. UserManager's service
        // must already be built, or getUserService returns null.
        LoginResult result = UserManager.getInstance().getUserService().login(PHONE, PASSWORD, "3").execute().body();
        // The account goes under the key and file folder the app's login uses, so the screens find
        // it as if the user had logged in.
        SimpleCacheUtil.get(context).put("cache_account_info", result.getData());
    }

    /** Runs the main looper until the condition holds, for answers that come from the servers. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds. On timeout the method returns quietly, so
        // the caller must check the condition itself.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // One last idle runs the work posted just after the condition turned true.
        ShadowLooper.idleMainLooper();
    }
}
