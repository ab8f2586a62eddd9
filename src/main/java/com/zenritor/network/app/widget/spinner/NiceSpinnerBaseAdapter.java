/*
 * Shared row drawing for the spinner drop-down. getView builds a padded, coloured TextView once
 * per recycled slot and sets its text through the formatter on every call. Subclasses supply
 * getCount and getItem for the drop-down rows and getItemInDataset for the full data set.
 */
package com.zenritor.network.app.widget.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the spinner's drop-down: every item but the selected one, as formatted text.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final Context context;
    private final int textColor;
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;

    /**
     * Index in the data set of the item shown on the spinner and left out of the drop-down.
     */
    protected int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are only ever ones this method returned, so the cast to TextView holds.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12dp converted to pixels for this screen, e.g. 36px at density 3.0, used on all four
            // sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(backgroundSelector);
        }
        // getItem must not return null here, since its toString is called.
        textView.setText(spinnerTextFormatter.format(getItem(position).toString()));
        return textView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are drop-down positions, so they shift whenever the selection changes.
        return position;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public abstract Object getItemInDataset(int position);
}
