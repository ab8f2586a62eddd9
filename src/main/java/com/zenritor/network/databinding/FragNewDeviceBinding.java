/*
 * Holds the new-device form: a type spinner, a device list, text views describing one
 * NetworkDevice, a position spinner and cancel/add buttons. setFrag and setProfile store their
 * value and call executePendingBindings. executeBindings then wires the buttons to the fragment
 * and copies the profile's eight fields into the text views. Nothing in this class fills the list
 * or the spinners.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.fragment.NewDeviceFragment;
import com.zenritor.network.app.widget.spinner.NiceSpinner;
import com.zenritor.network.bean.NetworkDevice;

/**
 * Binding of frag_new_device: the type and position spinners, the device strip, the chosen
 * device's fields, and cancel/add calling the fragment.
 */
public class FragNewDeviceBinding extends ViewDataBinding {
    public final NiceSpinner spinnerType;
    public final RecyclerView rcvDevice;
    public final TextView txtDeviceName;
    public final TextView txtDeviceType;
    public final TextView txtDeviceModel;
    public final TextView txtWireSpeed;
    public final TextView txtWirelessSpeed;
    public final TextView txtDeviceColor;
    public final TextView txtPower;
    public final TextView txtBand;
    public final NiceSpinner spinnerPosition;
    public final Button btnCancel;
    public final Button btnAdd;
    /**
     * Source of the cancel and add handlers; the listeners are attached in executeBindings, not
     * here.
     */
    private NewDeviceFragment mFrag;
    /**
     * Device whose fields fill the eight text views; it is null until setProfile is called.
     */
    private NetworkDevice mProfile;

    /**
     * No listeners are attached in the constructor, so the buttons do nothing until a non-null
     * fragment has been bound.
     */
    private FragNewDeviceBinding(View root) {
        super(root);
        spinnerType = (NiceSpinner) root.findViewById(R.id.spinner_type);
        rcvDevice = (RecyclerView) root.findViewById(R.id.rcv_device);
        txtDeviceName = (TextView) root.findViewById(R.id.txt_device_name);
        txtDeviceType = (TextView) root.findViewById(R.id.txt_device_type);
        txtDeviceModel = (TextView) root.findViewById(R.id.txt_device_model);
        txtWireSpeed = (TextView) root.findViewById(R.id.txt_wire_speed);
        txtWirelessSpeed = (TextView) root.findViewById(R.id.txt_wireless_speed);
        txtDeviceColor = (TextView) root.findViewById(R.id.txt_device_color);
        txtPower = (TextView) root.findViewById(R.id.txt_power);
        txtBand = (TextView) root.findViewById(R.id.txt_band);
        spinnerPosition = (NiceSpinner) root.findViewById(R.id.spinner_position);
        btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        btnAdd = (Button) root.findViewById(R.id.btn_add);
    }

    public static FragNewDeviceBinding bind(View root) {
        return new FragNewDeviceBinding(root);
    }

    public void setFrag(NewDeviceFragment frag) {
        mFrag = frag;
        executePendingBindings();
    }

    public void setProfile(NetworkDevice profile) {
        mProfile = profile;
        executePendingBindings();
    }

    /**
     * Routes BR.frag and BR.profile to their setters with a cast, so a mismatched value throws
     * ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.frag) {
            setFrag((NewDeviceFragment) value);
            return true;
        } else if (variableId == BR.profile) {
            setProfile((NetworkDevice) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copied into a final local so the anonymous listeners keep the fragment from this pass; a
        // later setFrag binds new listeners rather than changing these ones.
        final NewDeviceFragment frag = mFrag;
        // With a null fragment the current listeners are left in place, so clearing mFrag does not
        // unhook a fragment wired on an earlier pass.
        if (frag != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.dismissAddDeviceWindow(v);
                }
            });
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.addDevice(v);
                }
            });
        }
        // A filter with no match binds null: the fields go blank, as profile.x would.
        NetworkDevice p = mProfile;
        // All eight views are rewritten on every pass, including a pass triggered only by setFrag,
        // so each setter costs one full refresh.
        txtDeviceName.setText(text(p == null ? null : p.getDeviceName()));
        txtDeviceType.setText(text(p == null ? null : p.getDeviceType()));
        txtDeviceModel.setText(text(p == null ? null : p.getDeviceModel()));
        txtWireSpeed.setText(text(p == null ? null : p.getWireSpeed()));
        txtWirelessSpeed.setText(text(p == null ? null : p.getWirelessSpeed()));
        txtDeviceColor.setText(text(p == null ? null : p.getDeviceColor()));
        txtPower.setText(text(p == null ? null : p.getPower()));
        txtBand.setText(text(p == null ? null : p.getBand()));
    }
}
