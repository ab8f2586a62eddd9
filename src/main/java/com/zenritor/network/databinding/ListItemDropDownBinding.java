/*
 * Exposes the one text view of a drop-down row as a field found at bind time. setVariable refuses
 * every id and executeBindings is empty, so the row shows only what a caller writes into text.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.R;

/** Binding of list_item_drop_down: no variables, the adapters fill the text. */
public class ListItemDropDownBinding extends ViewDataBinding {
    public final TextView text;

    private ListItemDropDownBinding(View root) {
        super(root);
        text = (TextView) root.findViewById(R.id.text);
    }

    public static ListItemDropDownBinding bind(View root) {
        return new ListItemDropDownBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
