/*
 * Wraps the add-existing-device form: the constructor looks up three spinners, the power field and
 * two buttons by id, and attaches the button listeners once. Those listeners forward clicks to
 * whichever fragment setFrag last stored. The form's values are read straight from the public view
 * fields, since no variable carries them.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.fragment.ExistDeviceFragment;
import com.zenritor.network.app.widget.spinner.NiceSpinner;

/**
 * Binding of frag_exist_device: the cancel and confirm buttons call the fragment's
 * dismissAddDeviceWindow and addDevice.
 */
public class FragExistDeviceBinding extends ViewDataBinding {
    public final NiceSpinner spinnerType;
    public final NiceSpinner spinnerPosition;
    public final NiceSpinner spinnerBand;
    public final EditText edtPower;
    public final Button btnCancel;
    public final Button btnAdd;
    /**
     * Read by the click listeners at click time rather than captured, so the fragment can be set
     * or replaced after the listeners exist.
     */
    private ExistDeviceFragment mFrag;

    private FragExistDeviceBinding(View root) {
        super(root);
        spinnerType = (NiceSpinner) root.findViewById(R.id.spinner_type);
        spinnerPosition = (NiceSpinner) root.findViewById(R.id.spinner_position);
        spinnerBand = (NiceSpinner) root.findViewById(R.id.spinner_band);
        edtPower = (EditText) root.findViewById(R.id.edt_power);
        btnCancel = (Button) root.findViewById(R.id.btn_cancel);
        btnAdd = (Button) root.findViewById(R.id.btn_add);

        // A click before setFrag, or after the fragment is set back to null, does nothing instead
        // of throwing.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFrag != null) {
                    mFrag.dismissAddDeviceWindow(v);
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFrag != null) {
                    mFrag.addDevice(v);
                }
            }
        });
    }

    public static FragExistDeviceBinding bind(View root) {
        return new FragExistDeviceBinding(root);
    }

    /**
     * Also reached through setVariable with BR.frag; the listeners pick up the new value on their
     * next click.
     */
    public void setFrag(ExistDeviceFragment frag) {
        mFrag = frag;
        executePendingBindings();
    }

    /**
     * Accepts only BR.frag and returns false for any other id; a value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.frag) {
            setFrag((ExistDeviceFragment) value);
            return true;
        }
        return false;
    }

    /**
     * Nothing to apply, because the click wiring is done in the constructor and no view shows a
     * variable's value.
     */
    @Override
    protected void executeBindings() {
    }
}
