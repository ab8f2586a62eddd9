/*
 * Finds the project design screen's top bar once at bind time. setVariable accepts no id and
 * executeBindings writes nothing, so the activity and its fragment own all the content.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_nw_project_design: the top bar over the fragment frame; no variables. */
public class ActivityNwProjectDesignBinding extends ViewDataBinding {
    public final TopBar topBar;

    private ActivityNwProjectDesignBinding(View root) {
        super(root);
        // The cast throws at bind time if this id names something other than a TopBar.
        topBar = (TopBar) root.findViewById(R.id.top_bar);
    }

    public static ActivityNwProjectDesignBinding bind(View root) {
        return new ActivityNwProjectDesignBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
