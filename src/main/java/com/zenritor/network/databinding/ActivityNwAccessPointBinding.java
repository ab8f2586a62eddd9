/*
 * Resolves the access point screen's top bar and the library DropDownMenu once at bind time. The
 * activity builds the filter menu on dropDownMenu itself, because this binding takes no variables
 * and binds nothing.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.yyydjk.library.DropDownMenu;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_nw_access_point: no variables, the activity fills the filter menu. */
public class ActivityNwAccessPointBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final DropDownMenu dropDownMenu;

    private ActivityNwAccessPointBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        // The cast requires the view with this id to be a DropDownMenu, or bind throws.
        dropDownMenu = (DropDownMenu) root.findViewById(R.id.drop_down_menu);
    }

    public static ActivityNwAccessPointBinding bind(View root) {
        return new ActivityNwAccessPointBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
