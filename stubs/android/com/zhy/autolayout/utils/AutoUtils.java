/*
 * Stand-in for AutoLayout's com.zhy.autolayout.utils.AutoUtils. AutoLayout rescales sizes written
 * in design pixels to the screen; the layouts here give their sizes in dp and sp, which Android
 * scales already, so autoSize leaves the views as they are.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
        // Sizes are in dp/sp: nothing to rescale.
    }
}
