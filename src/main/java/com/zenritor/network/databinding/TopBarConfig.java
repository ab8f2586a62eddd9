/*
 * getInstance4Activity builds a TopBarConfig from the calling activity's own manifest entry. The
 * four values are then exposed through getters only, so a config never changes after it is built.
 */
package com.zenritor.network.databinding;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenritor.network.R;

/**
 * What the top bar shows for one activity, read from its manifest entry: the label is the title,
 * and the meta-data topbar_left_icon, topbar_right_text and topbar_right_icon name the items. The
 * left item is a back icon unless the entry names another.
 */
public class TopBarConfig {
    private CharSequence title;
    private int leftIcon = R.drawable.icon_back;
    private CharSequence rightText;
    private int rightIcon;

    public static TopBarConfig getInstance4Activity(Activity activity) {
        TopBarConfig config = new TopBarConfig();
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            config.title = info.loadLabel(activity.getPackageManager());
            Bundle meta = info.metaData;
            // An entry without meta-data keeps the defaults: the back icon, null right text and
            // right icon 0.
            if (meta != null) {
                config.leftIcon = meta.getInt("topbar_left_icon", config.leftIcon);
                int rightTextRes = meta.getInt("topbar_right_text");
                // Bundle.getInt gives 0 for a missing key, and 0 is taken to mean no text, so
                // rightText stays null instead of calling getString with 0.
                config.rightText = rightTextRes == 0 ? null : activity.getString(rightTextRes);
                config.rightIcon = meta.getInt("topbar_right_icon");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the entry cannot be found, the activity's current title is used and the icons
            // keep their defaults.
            config.title = activity.getTitle();
        }
        return config;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public int getRightIcon() {
        return rightIcon;
    }
}
