/*
 * Lists NetworkDevice entries through data binding. setData turns an empty collection into a
 * single blank device. getView then fills that device's text fields with "-" and gives every real
 * row a sequence number counted from 1.
 */
package com.zenritor.network.app.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.NetworkDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceAdapter2 extends BaseJavaBeanAdapter<NetworkDevice> {

    private ViewDataBinding binding;
    /**
     * Only ever holds the one-entry placeholder list built in setData.
     */
    private List<NetworkDevice> devices;

    /**
     * An empty collection is replaced by one blank NetworkDevice, so the list shows a single
     * placeholder row. data must not be null.
     */
    @Override
    public void setData(Collection<NetworkDevice> data) {
        if (data.size() == 0) {
            devices = new ArrayList<>();
            devices.add(new NetworkDevice());
            super.setData(devices);
        } else {
            super.setData(data);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.device_list_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ViewDataBinding) view.getTag();
        }
        NetworkDevice item = getItem(position);
        // A placeholder is recognised as the only row with a null name, so a single real device
        // with no name is also shown with dashes.
        if (getCount() == 1 && item.getDeviceName() == null) {
            // The dashes are written into the item itself. On later calls its name is "-", so this
            // branch is skipped and the check below stops it from getting a sequence number.
            item.setDeviceName("-");
            item.setPosition("-");
            item.setPower("-");
            item.setBand("-");
        } else {
            if (!"-".equals(item.getDeviceName())) {
                // Position 0 becomes sequence 1, position 4 becomes 5.
                item.setSequence(position + 1);
            }
        }
        binding.setVariable(BR.item, item);
        binding.executePendingBindings();
        return view;
    }
}
