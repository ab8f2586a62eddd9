/*
 * Renders Wi-Fi scan results as data-bound list rows. Each row view stores its binding in its tag,
 * so a reused row can find its binding again. Each scan result is wrapped in a WiFiHandler that
 * the layout binds to.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.BR;
import com.zenritor.network.bean.WiFiHandler;

public class WifiListAdapter extends BaseJavaBeanAdapter<ScanResult> {

    /**
     * Overwritten on every getView call, so it only refers to the row bound most recently.
     */
    private ViewDataBinding binding;
    private WiFiHandler wifiHandler;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates its layout and keeps the binding in its tag. A reused row takes the
        // binding back from that tag.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.nw_wifi_list_item,
                    parent,
                    false
            );
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }

        ScanResult item = getItem(position);
        // A new handler is built on each call, so rows never share one.
        wifiHandler = new WiFiHandler();
        wifiHandler.setScanResult(item);
        binding.setVariable(BR.wifiHandler, wifiHandler);
        // Applies the values immediately so the row shows this item before it is returned.
        binding.executePendingBindings();

        return convertView;
    }

}
