/*
 * Wraps the spinner text in a SpannableString unchanged and adds no styling spans.
 */
package com.zenritor.network.app.widget.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    @Override public Spannable format(String text) {
        return new SpannableString(text);
    }
}
