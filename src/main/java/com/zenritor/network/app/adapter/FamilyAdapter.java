/*
 * Binds family entries into ListView rows through a generated data binding. The row binding is
 * stored as the view's tag, so recycled views reuse it instead of inflating again.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.databinding.ListItemNwFamilyBinding;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zhy.autolayout.utils.AutoUtils;

public class FamilyAdapter extends BaseJavaBeanAdapter<FamilyEntity> {

    private final LayoutInflater mInflater;
    /**
     * Holds the binding of whichever row getView handled most recently. It is reassigned on every
     * call.
     */
    private ListItemNwFamilyBinding binding;

    public FamilyAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater,
                    R.layout.list_item_nw_family,
                    parent,
                    false);
            convertView = binding.getRoot();
            // The tag lets a recycled convertView give back its binding without a new inflate.
            convertView.setTag(binding);
        } else {
            binding = (ListItemNwFamilyBinding) convertView.getTag();
        }

        binding.setEntity(getItem(position));
        binding.executePendingBindings();
        // Runs on every call, for both new and recycled rows, after the entity has been bound.
        AutoUtils.autoSize(convertView);
        return convertView;
    }
}
