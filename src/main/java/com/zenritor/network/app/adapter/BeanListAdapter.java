package com.zenritor.network.app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base list adapter that owns its list. The items field is final, so only its contents ever
 * change.
 */
abstract class BeanListAdapter<Bean> extends BaseAdapter {
    protected final ArrayList<Bean> items = new ArrayList<Bean>();

    public ArrayList<Bean> getItems() {
        return items;
    }

    /**
     * A null argument clears the list instead of failing. The view is refreshed in every case.
     */
    public void replaceItems(Collection<Bean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection<Bean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Bean getItem(int position) {
        // Out-of-range positions return null, so subclasses must accept a null item.
        if (items.size() > position && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the items are replaced.
        return position;
    }

}
