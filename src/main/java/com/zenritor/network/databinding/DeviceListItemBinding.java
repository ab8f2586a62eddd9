/*
 * Fills one device table row from a NetworkDevice: sequence, name, position, band and power go
 * into five labels, each through text. setProfile is the only entry point, reached by setVariable
 * under either BR.profile or BR.item, and it runs the bindings at once so the row is current as
 * soon as the device is set.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.NetworkDevice;

/**
 * Binding of device_list_item: one row of the device table. NetworkDeviceAdapter sets the device
 * as profile, DeviceAdapter2 as item; both show the same row.
 */
public class DeviceListItemBinding extends ViewDataBinding {
    public final TextView tvSequence;
    public final TextView tvDeviceName;
    public final TextView tvPosition;
    public final TextView tvBand;
    public final TextView tvPower;
    private NetworkDevice mProfile;

    private DeviceListItemBinding(View root) {
        super(root);
        tvSequence = (TextView) root.findViewById(R.id.tv_sequence);
        tvDeviceName = (TextView) root.findViewById(R.id.tv_device_name);
        tvPosition = (TextView) root.findViewById(R.id.tv_position);
        tvBand = (TextView) root.findViewById(R.id.tv_band);
        tvPower = (TextView) root.findViewById(R.id.tv_power);
    }

    public static DeviceListItemBinding bind(View root) {
        return new DeviceListItemBinding(root);
    }

    public void setProfile(NetworkDevice profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Either id reaches the same setter, so a row bound through one id behaves exactly like a
        // row bound through the other.
        if (variableId == BR.profile || variableId == BR.item) {
            setProfile((NetworkDevice) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null device leaves the row showing the previous device's values, which matters
        // wherever rows are reused.
        if (mProfile == null) {
            return;
        }
        tvSequence.setText(text(mProfile.getSequence()));
        tvDeviceName.setText(text(mProfile.getDeviceName()));
        tvPosition.setText(text(mProfile.getPosition()));
        tvBand.setText(text(mProfile.getBand()));
        tvPower.setText(text(mProfile.getPower()));
    }
}
