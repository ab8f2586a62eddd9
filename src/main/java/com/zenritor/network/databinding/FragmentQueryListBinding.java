/*
 * Exposes the query result screen: a container with a swipe-to-refresh layout around a load-more
 * list, and a separate no-result container. No variables are declared, so choosing which container
 * to show and filling the list happen outside this class.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.LoadMoreListView;

/**
 * Binding of fragment_query_list: the refreshable list (lineList) and the no-result view (lineNo)
 * in its place.
 */
public class FragmentQueryListBinding extends ViewDataBinding {
    public final LinearLayout lineList;
    public final SwipeRefreshLayout swipeGoogleAndLoadmoreRefreshLayout;
    public final LoadMoreListView searchList;
    /**
     * No-result container; nothing in this class toggles it against lineList.
     */
    public final LinearLayout lineNo;

    private FragmentQueryListBinding(View root) {
        super(root);
        lineList = (LinearLayout) root.findViewById(R.id.line_list);
        swipeGoogleAndLoadmoreRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_google_and_loadmore_refresh_layout);
        searchList = (LoadMoreListView) root.findViewById(R.id.search_list);
        lineNo = (LinearLayout) root.findViewById(R.id.line_no);
    }

    public static FragmentQueryListBinding bind(View root) {
        return new FragmentQueryListBinding(root);
    }

    /**
     * No variables exist, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
