/*
 * Wraps the activity_network_main root view and exposes its top bar; there is no data to bind.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_network_main: no variables; the buttons call the activity by android:onClick. */
public class ActivityNetworkMainBinding extends ViewDataBinding {
    public final TopBar topBar;

    private ActivityNetworkMainBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
    }

    public static ActivityNetworkMainBinding bind(View root) {
        return new ActivityNetworkMainBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false, as the layout declares no variables to accept.
        return false;
    }

    /**
     * Left empty because no view depends on bound data.
     */
    @Override
    protected void executeBindings() {
    }
}
