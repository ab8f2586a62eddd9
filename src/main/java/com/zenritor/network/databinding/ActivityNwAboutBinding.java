/*
 * Finds the about screen's top bar and app-name label once at bind time. setVariable accepts no id
 * and executeBindings is empty, so the label's text comes only from outside this class.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_nw_about: no variables; the activity writes the app name and version. */
public class ActivityNwAboutBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final TextView txtAppName;

    private ActivityNwAboutBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        // If the lookup finds nothing, the failure shows up later, when the activity calls setText
        // on this field.
        txtAppName = (TextView) root.findViewById(R.id.txt_app_name);
    }

    public static ActivityNwAboutBinding bind(View root) {
        return new ActivityNwAboutBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
