package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/** Binding of activity_nw_device_add: no variables; contentFrame holds the add-device fragment. */
public class ActivityNwDeviceAddBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;

    private ActivityNwDeviceAddBinding(View root) {
        super(root);
        contentFrame = (FrameLayout) root;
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
