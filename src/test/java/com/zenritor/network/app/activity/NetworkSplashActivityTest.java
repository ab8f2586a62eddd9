/*
 * Checks that a plain Robolectric start of the splash screen shows the signature-check failure
 * text in a dialog, and that the dialog's positive button then finishes the activity.
 */
package com.zenritor.network.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.zenritor.network.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric draw with real graphics rather than no-op shadows, so the
 * splash can be rendered to an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkSplashActivityTest {

    @Test
    public void unsignedStartShowsTheSignatureErrorAndOkClosesTheApp() throws Exception {
        NetworkSplashActivity splash = Robolectric.buildActivity(NetworkSplashActivity.class).setup().get();

        assertTrue(Screens.texts(splash).contains("应用签名校验失败，无法使用"));
        Screens.render(splash, "splash");
        Dialog dialog = Screens.dialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click handling is delivered through the main looper, so the looper must be
        // idled before isFinishing can turn true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
