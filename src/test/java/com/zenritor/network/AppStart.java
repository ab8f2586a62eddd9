/*
 * Builds the chosen activity directly rather than through AppCase, so it stays open until the JVM
 * ends. It logs in first when the screen needs an account, waits for server answers, then renders
 * the screen and prints its texts.
 */
package com.zenritor.network;

import android.app.Activity;

import com.zenritor.network.app.activity.LoginActivity;
import com.zenritor.network.app.activity.NetworkSplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app in Robolectric, from its manifest, against the stand-in
 * servers. Opens the launcher, or the activity that -Dstart.activity names (logged in first),
 * writes its screen to target/screens/NAME.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void servers() throws Exception {
        AppServers.start();
    }

    @Test
    public void start() throws Exception {
        // An empty value means the launcher screen.
        String name = System.getProperty("start.activity", "");
        Class<? extends Activity> cls = name.isEmpty() ? NetworkSplashActivity.class
                : Class.forName("com.zenritor.network.app.activity." + name).asSubclass(Activity.class);
        // Only the splash and login screens work without a cached account.
        if (cls != NetworkSplashActivity.class && cls != LoginActivity.class) {
            AppServers.logIn(RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // The condition is never true, so this always waits the full five seconds or so, giving
        // server answers time to arrive before the picture is taken.
        AppServers.await(() -> false);
        // The file path is relative to the working directory.
        System.out.println("screen: " + Screens.render(activity, cls.getSimpleName()));
        for (String text : Screens.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
