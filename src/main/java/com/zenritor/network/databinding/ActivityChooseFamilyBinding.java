/*
 * Binds activity_choose_family without variables: bind wraps a root view and looks up only the top
 * bar.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/**
 * Binding of activity_choose_family: no variables. The search and no-plan items call the
 * activity's onSearchClick and onNoRoomTypeClick by android:onClick.
 */
public class ActivityChooseFamilyBinding extends ViewDataBinding {
    public final TopBar topBar;

    private ActivityChooseFamilyBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
    }

    public static ActivityChooseFamilyBinding bind(View root) {
        return new ActivityChooseFamilyBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so any variable set on this layout is reported as unknown.
        return false;
    }

    /**
     * Nothing to update, as no view depends on bound data.
     */
    @Override
    protected void executeBindings() {
    }
}
