/*
 * Wraps an existing ListAdapter and hides its selected entry in the same way, reporting one fewer
 * item.
 */
package com.zenritor.network.app.widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter toWrap, int textColor,
                              int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        baseAdapter = toWrap;
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // With selectedIndex 2, positions 0 and 1 read wrapped items 0 and 1, and position 2 reads
        // wrapped item 3.
        return baseAdapter.getItem(position >= selectedIndex ? position + 1 : position);
    }

    @Override
    public Object getItemInDataset(int position) {
        // Skips the shift and uses the wrapped adapter's own positions.
        return baseAdapter.getItem(position);
    }

}
