/*
 * Shows a list in a spinner's dropdown while hiding the entry that is currently selected. The
 * count is one less than the list size. getItem shifts positions at or past the inherited
 * selectedIndex up by one, and getItemInDataset reads the raw list.
 */
package com.zenritor.network.app.widget.spinner;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector,
                       SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // With items A, B, C, D and selectedIndex 1, position 0 gives A and position 1 gives C, so
        // B never appears.
        if (position >= selectedIndex) {
            return items.get(position + 1);
        } else {
            return items.get(position);
        }
    }


    @Override
    public T getItemInDataset(int position) {
        return items.get(position);
    }

}
