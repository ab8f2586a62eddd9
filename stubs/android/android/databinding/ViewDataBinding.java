/*
 * Stand-in for the data-binding runtime's ViewDataBinding: the base of the hand-written binding
 * classes in com.zenritor.network.databinding. Bindings run at once when a variable is set or an
 * observed value changes, instead of on the next frame.
 */
package android.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Sets the variable with the given BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Writes the variables' values into the views. */
    protected abstract void executeBindings();

    public void executePendingBindings() {
        // Runs every binding on each call; the library's version returns at once when no binding
        // is pending.
        executeBindings();
    }

    /** Re-runs the bindings, also for the views' listeners, and tells this binding's observers. */
    @Override
    public void notifyChange() {
        executePendingBindings();
        super.notifyChange();
    }

    /** Re-runs the bindings whenever the observable changes; call again for a replaced value. */
    protected void observe(Observable oldValue, Observable newValue) {
        if (oldValue == newValue) {
            return;
        }
        if (oldValue != null) {
            oldValue.removeOnPropertyChangedCallback(rebind);
        }
        if (newValue != null) {
            newValue.addOnPropertyChangedCallback(rebind);
        }
    }

    /** The text a view shows for a bound value: "" for null. */
    protected static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Like the binding library's text adapter: an unchanged text is not set again. */
    protected static void setText(TextView view, String value) {
        if (!value.contentEquals(view.getText())) {
            view.setText(value);
        }
    }

    /** A TextWatcher for two-way text, which only needs afterTextChanged. */
    protected abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
