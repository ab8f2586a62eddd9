/*
 * Declares how a spinner item's plain text becomes the Spannable that gets displayed.
 */
package com.zenritor.network.app.widget.spinner;

import android.text.Spannable;

/**
 * 格式化spinner文本
 */
public interface SpinnerTextFormatter {
    Spannable format(String text);
}
