/*
 * Backs a drop-down list of strings in which one row is highlighted. getView inflates or reuses a
 * row, then bindItem sets its text and picks the selected or unselected colours by comparing its
 * position with selectedPosition. Calling setSelectedPosition redraws every visible row. getItem
 * and getItemText return null rather than throwing for positions outside the list.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ListItemDropDownBinding;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BandFilterAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept by reference as passed in; it must not be null, because getCount calls size on it.
     */
    private List<String> items;

    private ListItemDropDownBinding binding;

    /**
     * Starts at 0, so the first entry is highlighted until a caller chooses another.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Notifying makes the visible rows rebind, so the highlight moves at once.
        notifyDataSetChanged();
    }

    public BandFilterAdapter(LayoutInflater inflater, List<String> list) {
        this.inflater = inflater;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    public String getItemText(int position) {
        // For example, with three items, positions 0 to 2 return text, while 3 or -1 return null.
        if (items.size() > position && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(this.inflater, R.layout.list_item_drop_down,
                    parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ListItemDropDownBinding) view.getTag();
        }
        bindItem(position);
        binding.executePendingBindings();
        // Scales the row's dimensions with the AutoLayout library after binding, as the other
        // adapters here also do.
        AutoUtils.autoSize(view);
        return view;
    }

    private void bindItem(int position) {
        binding.text.setText(getItemText(position));
        // With -1 no row matches, so every row takes the unselected colours.
        if (selectedPosition == position) {
            binding.text.setTextColor(inflater.getContext().getResources().getColor(R.color.drop_down_selected));
            binding.text.setBackgroundResource(R.color.nw_check_bg);
        } else {
            binding.text.setTextColor(inflater.getContext().getResources().getColor(R.color.drop_down_unselected));
            binding.text.setBackgroundResource(R.color.nw_white);
        }
    }
}
