/*
 * Shows one past search keyword. setSearchId, or setVariable with BR.searchId, stores the string,
 * and executeBindings writes it into tvSearchHis.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;

/** Binding of list_item_search_his: one history keyword. */
public class ListItemSearchHisBinding extends ViewDataBinding {
    public final TextView tvSearchHis;
    private String mSearchId;

    private ListItemSearchHisBinding(View root) {
        super(root);
        tvSearchHis = (TextView) root.findViewById(R.id.tv_search_his);
    }

    public static ListItemSearchHisBinding bind(View root) {
        return new ListItemSearchHisBinding(root);
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.searchId) {
            setSearchId((String) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is no null check, so a null keyword is still passed to text and the view is
        // rewritten on every refresh.
        tvSearchHis.setText(text(mSearchId));
    }
}
