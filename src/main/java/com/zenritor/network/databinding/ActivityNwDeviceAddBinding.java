/*
 * Wraps the add-device screen's root with no views or variables of its own. bind only gives the
 * activity a binding object, setVariable refuses every id and executeBindings does nothing.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of activity_nw_device_add: no variables; its content frame holds the add-device fragment. */
public class ActivityNwDeviceAddBinding extends ViewDataBinding {
    private ActivityNwDeviceAddBinding(View root) {
        super(root);
    }

    public static ActivityNwDeviceAddBinding bind(View root) {
        return new ActivityNwDeviceAddBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
