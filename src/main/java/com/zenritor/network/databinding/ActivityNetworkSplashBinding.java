/*
 * Resolves the splash screen's start-page frame once at bind time for the activity to fill.
 * setVariable rejects every id and executeBindings is empty.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.zenritor.network.R;

/** Binding of activity_network_splash: no variables. */
public class ActivityNetworkSplashBinding extends ViewDataBinding {
    public final FrameLayout layoutStartPage;

    private ActivityNetworkSplashBinding(View root) {
        super(root);
        // The cast throws at bind time if the view with this id is not a FrameLayout.
        layoutStartPage = (FrameLayout) root.findViewById(R.id.layout_start_page);
    }

    public static ActivityNetworkSplashBinding bind(View root) {
        return new ActivityNetworkSplashBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
