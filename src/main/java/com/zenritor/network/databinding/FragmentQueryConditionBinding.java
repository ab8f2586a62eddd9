/*
 * Exposes the history list and clear line of the query-condition screen; it declares no variables,
 * so executeBindings has nothing to apply.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.R;

/** Binding of fragment_query_condition: no variables, the fragment fills the history list. */
public class FragmentQueryConditionBinding extends ViewDataBinding {
    public final ListView historyList;
    public final TextView clearLine;

    private FragmentQueryConditionBinding(View root) {
        super(root);
        historyList = (ListView) root.findViewById(R.id.history_list);
        clearLine = (TextView) root.findViewById(R.id.clear_line);
    }

    public static FragmentQueryConditionBinding bind(View root) {
        return new FragmentQueryConditionBinding(root);
    }

    /**
     * Every id returns false, so setting a variable on this binding has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
