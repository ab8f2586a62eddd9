/*
 * Exposes the record list screen's swipe-to-refresh root and its load-more list; no variables are
 * declared, so setVariable always returns false.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.LoadMoreListView;

/** Binding of fragment_record_list: no variables, the fragment pages the list. */
public class FragmentRecordListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeGoogleAndLoadmoreRefreshLayout;
    public final LoadMoreListView searchList;

    private FragmentRecordListBinding(View root) {
        super(root);
        // The root is cast directly, so bind must receive the SwipeRefreshLayout itself rather
        // than a parent; the list is then looked up inside it.
        swipeGoogleAndLoadmoreRefreshLayout = (SwipeRefreshLayout) root;
        searchList = (LoadMoreListView) root.findViewById(R.id.search_list);
    }

    public static FragmentRecordListBinding bind(View root) {
        return new FragmentRecordListBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
