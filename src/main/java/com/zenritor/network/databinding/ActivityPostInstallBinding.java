/*
 * Resolves the post-install screen's top bar once at bind time. It takes no variables, so
 * setVariable declines every id and executeBindings has nothing to write.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_post_install: the top bar over the fragment frame; no variables. */
public class ActivityPostInstallBinding extends ViewDataBinding {
    public final TopBar topBar;

    private ActivityPostInstallBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
    }

    public static ActivityPostInstallBinding bind(View root) {
        return new ActivityPostInstallBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, including ids that other bindings in this package accept.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
