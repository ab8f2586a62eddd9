/*
 * Shows Wi-Fi scan results as list rows through data binding, with the item layout bound to each
 * ScanResult under the BR.item variable.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.BR;
import com.zenritor.network.R;

public class AccessPointAdapter extends BaseJavaBeanAdapter<ScanResult> {

    /**
     * Holds only the binding of the row handled most recently; each getView call overwrites it.
     */
    private ViewDataBinding binding;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.nw_wifi_list_item, parent, false);
            view = binding.getRoot();
            // The binding travels in the view's tag, so a recycled row is rebound without
            // inflating it again.
            view.setTag(binding);
        } else {
            binding = (ViewDataBinding) view.getTag();
        }
        ScanResult item = getItem(position);
        binding.setVariable(BR.item, item);
        // Applying the bindings now means the row shows this item's values before the list
        // measures and draws it.
        binding.executePendingBindings();
        return view;
    }
}
