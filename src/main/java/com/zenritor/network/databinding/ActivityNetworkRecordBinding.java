/*
 * Looks up the record screen's top bar, swipe refresh layout and load-more list once, at bind
 * time, and exposes them as final fields for the activity to drive. It holds no model, so
 * setVariable refuses every id and executeBindings has nothing to write.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.LoadMoreListView;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_network_record: no variables, the activity pages the list. */
public class ActivityNetworkRecordBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final SwipeRefreshLayout swipeGoogleAndLoadmoreRefreshLayout;
    public final LoadMoreListView searchList;

    private ActivityNetworkRecordBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        swipeGoogleAndLoadmoreRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_google_and_loadmore_refresh_layout);
        searchList = (LoadMoreListView) root.findViewById(R.id.search_list);
    }

    public static ActivityNetworkRecordBinding bind(View root) {
        return new ActivityNetworkRecordBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
