/*
 * A TextView that shows the selected item and, on click, opens a modal ListPopupWindow anchored
 * under itself. selectedIndex is kept both here and in the adapter, which leaves that item out of
 * the drop-down. A drop-down click maps the row back to a data-set index, updates both copies,
 * closes the popup and passes that index to the outside listener. attachDataSource must run before
 * a click can show anything.
 */
package com.zenritor.network.app.widget.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A text view showing the selected item; a click opens a list of the other items below it.
 */
public class NiceSpinner extends TextView {

    private NiceSpinnerBaseAdapter adapter;
    private int selectedIndex;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * One formatter is shared with the adapter, so the spinner text and the drop-down rows are
     * formatted the same way.
     */
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private final ListPopupWindow popupWindow;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drop-down leaves the selected item out, so later rows sit one place up.
                if (position >= selectedIndex) {
                    position++;
                }
                // E.g. with item 2 selected, row 2 shows item 3, so a click on row 2 becomes
                // position 3.
                setSelectedIndex(position);
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // The outside listener gets the data-set index, not the drop-down row.
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCount() > 0) {
                    popupWindow.show();
                    // Listeners tell spinners apart by the tag of the list they get.
                    popupWindow.getListView().setTag(getTag());
                }
            }
        });
    }

    /**
     * Shows the items' toString texts and selects the first.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(),
                android.R.drawable.list_selector_background, spinnerTextFormatter);
        popupWindow.setAdapter(adapter);
        // Selecting 0 also leaves the first item out of the drop-down.
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
        // The adapter gets the index before notifyDataSetChanged, so the refreshed rows already
        // skip the newly selected item.
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
        // The count leaves the selected item out, so -1 means an empty list.
        if (adapter.getCount() >= 0) {
            setText(spinnerTextFormatter.format(adapter.getItemInDataset(index).toString()));
        }
    }
}
