/*
 * Shows OrderEntity records in a ListView. It inflates a data-bound row or reuses the binding
 * stored in a recycled view's tag, then binds the record for that position.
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

public class NetworkRecordAdapter extends BaseJavaBeanAdapter<OrderEntity> {

    /**
     * Reassigned on every getView call, so it refers only to the row being handled.
     */
    private ListItemNetworkRecordBinding binding;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.list_item_network_record,
                    parent,
                    false);
            convertView = binding.getRoot();
            // The tag keeps the binding so a recycled view is not inflated again.
            convertView.setTag(binding);
        } else {
            binding = (ListItemNetworkRecordBinding) convertView.getTag();
        }

        OrderEntity entity = getItem(position);
        binding.setEntity(entity);
        binding.executePendingBindings();
        // Runs after the bindings have been applied, on both new and recycled rows.
        AutoUtils.autoSize(convertView);
        return convertView;
    }
}
