/*
 * Shows OrderEntity records as list rows. Each row is inflated from the parent's context, its
 * ListItemNetworkRecordBinding is kept in the row's tag, and the entity is bound straight into the
 * layout.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ListItemNetworkRecordBinding;
import com.zhy.autolayout.utils.AutoUtils;

public class OrderRecordAdapter extends BaseJavaBeanAdapter<OrderEntity> {

    /**
     * Holds only the binding of the row handled most recently; each getView call replaces it.
     */
    private ListItemNetworkRecordBinding binding;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_network_record, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ListItemNetworkRecordBinding) view.getTag();
        }
        OrderEntity item = getItem(position);
        // The binding is applied immediately afterwards, so the reused row never shows the
        // previous record's values.
        binding.setEntity(item);
        binding.executePendingBindings();

        AutoUtils.autoSize(view);
        return view;
    }
}
