/*
 * Binds one entry of the device strip. setProfile, or setVariable with BR.profile, stores the
 * NetworkDevice, and executeBindings writes only its name. The item frame, image and checkbox are
 * exposed as fields and left to the caller.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.NetworkDevice;

/** Binding of list_item_nw_device: one device of the own-device strip, its name from profile. */
public class ListItemNwDeviceBinding extends ViewDataBinding {
    public final FrameLayout frlDeviceItem;
    public final ImageView imageItem;
    public final ImageView checkbox;
    public final TextView txtDeviceName;
    /**
     * The last profile set, read only by executeBindings.
     */
    private NetworkDevice mProfile;

    private ListItemNwDeviceBinding(View root) {
        super(root);
        frlDeviceItem = (FrameLayout) root.findViewById(R.id.frl_device_item);
        imageItem = (ImageView) root.findViewById(R.id.image_item);
        checkbox = (ImageView) root.findViewById(R.id.checkbox);
        txtDeviceName = (TextView) root.findViewById(R.id.txt_device_name);
    }

    public static ListItemNwDeviceBinding bind(View root) {
        return new ListItemNwDeviceBinding(root);
    }

    public void setProfile(NetworkDevice profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.profile) {
            setProfile((NetworkDevice) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Unlike the other bindings there is no early return here, so a null profile still updates
        // the view, passing null to text instead of a device name.
        txtDeviceName.setText(text(mProfile == null ? null : mProfile.getDeviceName()));
    }
}
