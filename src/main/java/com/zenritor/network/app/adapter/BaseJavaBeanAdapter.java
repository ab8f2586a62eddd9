/*
 * Keeps list rows in one owned ArrayList: setData replaces its contents and addData appends, each
 * followed by notifyDataSetChanged, while getCount, getItem and getItemId read from it for the
 * list view.
 */
package com.zenritor.network.app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base list adapter that owns its list. The data field is final, so only its contents ever
 * change.
 */
abstract class BaseJavaBeanAdapter<Bean> extends BaseAdapter {
    protected final ArrayList<Bean> data = new ArrayList<Bean>();

    /**
     * Returns the live list, not a copy; edits made through it reach the screen only after the
     * caller calls notifyDataSetChanged.
     */
    public ArrayList<Bean> getData() {
        return data;
    }

    /**
     * A null argument clears the list instead of failing. The view is refreshed in every case.
     */
    public void setData(Collection<Bean> data) {
        // Cleared before the copy, so passing getData() itself leaves the list empty.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null collection appends nothing but still refreshes the view.
     */
    public void addData(Collection<Bean> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A null item is added as is and counts as a row.
     */
    public void addData(Bean item) {
        data.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Bean getItem(int position) {
        // Out-of-range positions return null, so subclasses must accept a null item.
        if (data.size() > position && position >= 0) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the data is replaced.
        return position;
    }

}
