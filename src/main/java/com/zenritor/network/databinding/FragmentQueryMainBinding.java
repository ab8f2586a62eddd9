/*
 * Exposes the root DropDownMenu of the query main screen and declares no variables.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.yyydjk.library.DropDownMenu;

/** Binding of fragment_query_main: the drop-down menu that holds the family list. */
public class FragmentQueryMainBinding extends ViewDataBinding {
    public final DropDownMenu dropDownMenu;

    private FragmentQueryMainBinding(View root) {
        super(root);
        // The root view itself is the menu, so bind throws ClassCastException when given any other
        // view type.
        dropDownMenu = (DropDownMenu) root;
    }

    public static FragmentQueryMainBinding bind(View root) {
        return new FragmentQueryMainBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
