/*
 * Resolves the network test screen's SSID label, guide panel, guide text and loading panel, then
 * fills the guide text inside the constructor. No variable feeds it, so the activity changes the
 * other views itself.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenritor.network.R;

/**
 * Binding of activity_network_test: no variables; the guide starts at test point 1. The buttons
 * call the activity's switchNetwork, testNetwork and dismissTestWindow by android:onClick.
 */
public class ActivityNetworkTestBinding extends ViewDataBinding {
    public final TextView currentSsid;
    public final RelativeLayout rlCheckGuide;
    public final TextView speedGuide;
    public final LinearLayout lyCheckLoading;

    private ActivityNetworkTestBinding(View root) {
        super(root);
        currentSsid = (TextView) root.findViewById(R.id.current_ssid);
        rlCheckGuide = (RelativeLayout) root.findViewById(R.id.rl_check_guide);
        speedGuide = (TextView) root.findViewById(R.id.speed_guide);
        lyCheckLoading = (LinearLayout) root.findViewById(R.id.ly_check_loading);
        // Without this call the guide text would keep the layout's own text until something else
        // ran the bindings.
        executePendingBindings();
    }

    public static ActivityNetworkTestBinding bind(View root) {
        return new ActivityNetworkTestBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every run formats the tip with 1 as its argument, so a later run replaces any text the
        // activity wrote into speedGuide.
        speedGuide.setText(getRoot().getContext().getString(R.string.nw_network_test_tips, 1));
    }
}
