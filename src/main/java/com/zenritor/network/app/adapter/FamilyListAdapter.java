/*
 * Shows FamilyEntity items as list rows. Each row's ListItemNwFamilyBinding is kept in the row's
 * tag for reuse, and the entity is bound straight into the layout.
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

public class FamilyListAdapter extends BaseJavaBeanAdapter<FamilyEntity> {
    /**
     * Every row is inflated with this caller-supplied inflater rather than one taken from the
     * parent's context.
     */
    private final LayoutInflater inflater;
    private ListItemNwFamilyBinding binding;

    public FamilyListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(this.inflater, R.layout.list_item_nw_family,
                    parent, false);
            view = binding.getRoot();
            // Keeping the binding in the tag lets a recycled row skip inflation and only rebind.
            view.setTag(binding);
        } else {
            binding = (ListItemNwFamilyBinding) view.getTag();
        }
        FamilyEntity item = getItem(position);
        binding.setEntity(item);
        binding.executePendingBindings();

        // Rows are resized with the AutoLayout library after binding.
        AutoUtils.autoSize(view);
        return view;
    }
}
