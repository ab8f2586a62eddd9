/*
 * Finds the setting screen's top bar once when bound. With no variables, setVariable declines
 * every id and executeBindings writes nothing, so all behaviour lives in the activity.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_network_setting: no variables; the rows call the activity by android:onClick. */
public class ActivityNetworkSettingBinding extends ViewDataBinding {
    public final TopBar topBar;

    private ActivityNetworkSettingBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
    }

    public static ActivityNetworkSettingBinding bind(View root) {
        return new ActivityNetworkSettingBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id reports false, so setting a variable here always does nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
