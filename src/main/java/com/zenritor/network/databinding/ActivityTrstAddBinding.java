/*
 * Resolves the two NiceSpinner views of activity_trst_add once at bind time. The activity fills
 * and reads them, because this binding takes no variables and executeBindings writes nothing.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.spinner.NiceSpinner;

/**
 * Binding of activity_trst_add: no variables. The buttons call the activity's
 * dismissAddTrstWindow and addTrst by android:onClick.
 */
public class ActivityTrstAddBinding extends ViewDataBinding {
    public final NiceSpinner spinnerPosition;
    public final NiceSpinner spinnerNumber;

    private ActivityTrstAddBinding(View root) {
        super(root);
        spinnerPosition = (NiceSpinner) root.findViewById(R.id.spinner_position);
        // Both views must be NiceSpinner instances in the layout, or the cast throws at bind time.
        spinnerNumber = (NiceSpinner) root.findViewById(R.id.spinner_number);
    }

    public static ActivityTrstAddBinding bind(View root) {
        return new ActivityTrstAddBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
