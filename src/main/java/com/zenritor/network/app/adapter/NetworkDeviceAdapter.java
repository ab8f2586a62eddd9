/*
 * Lists network devices in a ListView. An empty result is shown as one placeholder row of dashes.
 * setData swaps an empty collection for a single blank NetworkDevice. getView recognises that
 * blank item, fills it with "-", and numbers every real device by its position.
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

public class NetworkDeviceAdapter extends BaseJavaBeanAdapter<NetworkDevice> {

    /**
     * Holds the binding of the row handled last. It is reassigned on each getView call.
     */
    private ViewDataBinding binding;
    private List<NetworkDevice> deviceList;

    @Override
    public void setData(Collection<NetworkDevice> data) {
        // Throws if data is null. An empty collection becomes a list with one blank device whose
        // name is null, which getView treats as the placeholder.
        if (data.size() == 0) {
            deviceList = new ArrayList<>();
            deviceList.add(new NetworkDevice());
            super.setData(deviceList);
        } else {
            super.setData(data);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.device_list_item,
                    parent,
                    false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }

        NetworkDevice networkDevice = getItem(position);

        // The placeholder is the only item and still has a null name. Its fields are set to "-" on
        // the object itself, so later binds see the name "-" and go to the other branch.
        if (getCount() == 1 && networkDevice.getDeviceName() == null) {
            networkDevice.setDeviceName("-");
            networkDevice.setPosition("-");
            networkDevice.setPower("-");
            networkDevice.setBand("-");
        } else {
            // Reaching here with a null name would throw. Real devices are numbered from 1: with
            // three devices, positions 0, 1 and 2 get sequence 1, 2 and 3. The dashed placeholder
            // is not numbered.
            if (!networkDevice.getDeviceName().equals("-")) {
                networkDevice.setSequence(position + 1);
            }
        }

        binding.setVariable(BR.profile, networkDevice);
        binding.executePendingBindings();

        return convertView;
    }
}
