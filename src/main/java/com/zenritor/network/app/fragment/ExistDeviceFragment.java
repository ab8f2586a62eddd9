/*
 * Collects a description of a device the user already has (its type, room position, frequency band
 * and a typed power value) and returns it to the hosting activity as a result. onCreateView binds
 * three spinners to fixed option lists. addDevice later reads each spinner's selected index back
 * into those same lists, so it must only run after the view exists. Closing without adding just
 * triggers the activity's back handling.
 */
package com.zenritor.network.app.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.spinner.NiceSpinner;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.databinding.FragExistDeviceBinding;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ExistDeviceFragment extends BaseFragment {
    /**
     * Equals Android's Activity.RESULT_OK value of -1, which is passed to setResult.
     */
    public static final int RESULT_OK = -1;
    private NiceSpinner typeSpinner;
    private NiceSpinner positionSpinner;
    private NiceSpinner bandSpinner;
    private FragExistDeviceBinding binding;

    private List<String> deviceTypes = new LinkedList<>(Arrays.asList("路由器", "网关", "POE交换机", "AP面板", "电力猫", "WiFi放大器", "其他"));
    private List<String> positions = new LinkedList<>(Arrays.asList("客厅", "餐厅", "厨房", "主卧", "次卧", "书房", "小孩房", "主卫", "次卫", "阳台", "其他"));
    private List<String> bands = new LinkedList<>(Arrays.asList("双频", "2.4G", "5G"));


    public static ExistDeviceFragment newInstance() {
        ExistDeviceFragment fragment = new ExistDeviceFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_exist_device, container, false);
        binding.setFrag(this);
        typeSpinner = binding.spinnerType;
        typeSpinner.attachDataSource(deviceTypes);
        positionSpinner = binding.spinnerPosition;
        positionSpinner.attachDataSource(positions);
        bandSpinner = binding.spinnerBand;
        bandSpinner.attachDataSource(bands);
        return binding.getRoot();
    }

    public void dismissAddDeviceWindow(View view) {
        getActivity().onBackPressed();
    }

    public void addDevice(View view) {
        // Selected indices map straight into the lists attached in onCreateView, so each list's
        // order must match what its spinner shows.
        String deviceType = deviceTypes.get(typeSpinner.getSelectedIndex());
        String position = positions.get(positionSpinner.getSelectedIndex());
        String band = bands.get(bandSpinner.getSelectedIndex());

        NetworkDevice networkDevice = new NetworkDevice();
        // The chosen type also serves as the device name, because no separate name is entered.
        networkDevice.setDeviceName(deviceType);
        networkDevice.setDeviceType(deviceType);
        networkDevice.setPosition(position);
        networkDevice.setBand(band);
        networkDevice.setPower(binding.edtPower.getText().toString());

        Intent data = new Intent();
        // The cast selects the Parcelable overload of putExtra; the caller receives the device and
        // the type index under these two keys.
        data.putExtra("network_device", (Parcelable) networkDevice);
        data.putExtra("add_device_index", typeSpinner.getSelectedIndex());
        getActivity().setResult(RESULT_OK, data);
        getActivity().finish();
    }
}
