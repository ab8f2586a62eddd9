/*
 * Fills a drop-down list of strings, highlighting one row. getView reuses each row's binding
 * through the view tag, and fillValue sets the text and colours for each row. checkItemPosition
 * decides which row gets the selected colours. setCheckItem changes it and repaints the list.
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

public class ListDropDownAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<String> list;
    private ListItemDropDownBinding binding;
    /**
     * Starts at 0, so the first entry is highlighted until setCheckItem is called. -1 makes
     * fillValue skip all colour changes.
     */
    private int checkItemPosition = 0;

    public int getCheckItem() {
        return checkItemPosition;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        // Repaints all rows, so the old highlighted row gets its unselected colours back.
        notifyDataSetChanged();
    }

    public ListDropDownAdapter(LayoutInflater inflater, List<String> list) {
        this.mInflater = inflater;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here. It is stored without a null check.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        // Positions outside the list give null instead of throwing. The row text then shows as
        // empty.
        if (list.size() > position && position >= 0) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.list_item_drop_down,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemDropDownBinding) convertView.getTag();
        }

        fillValue(position);
        binding.executePendingBindings();
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    private void fillValue(int position) {
        binding.text.setText(getItem(position));
        // With -1, colours are left as they were, so a recycled row keeps the colours from its
        // last use.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                // The selected row gets the selected text colour and the check background. Every
                // other row gets the unselected colour and a white background.
                binding.text.setTextColor(mInflater.getContext().getResources().getColor(R.color.drop_down_selected));
                binding.text.setBackgroundResource(R.color.nw_check_bg);
            } else {
                binding.text.setTextColor(mInflater.getContext().getResources().getColor(R.color.drop_down_unselected));
                binding.text.setBackgroundResource(R.color.nw_white);
            }
        }
    }


}
