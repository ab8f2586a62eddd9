/*
 * Lets the user pick one of their own network devices from a horizontal list, optionally narrowed
 * by device type, assign it a room position and return it to the hosting activity as a result.
 * onCreate injects the DevicePresenter and requests the first page. The list arrives as a sticky
 * ListResultEvent on the main thread and replaces deviceList. The type spinner fills filterList,
 * and selectDeviceIndex indexes whichever list the adapter shows: filterList when it is non-null,
 * otherwise deviceList.
 */
package com.zenritor.network.app.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.DeviceAdapter;
import com.zenritor.network.app.widget.spinner.NiceSpinner;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.databinding.DevicePresenter;
import com.zenritor.network.databinding.FragNewDeviceBinding;
import com.zenritor.network.komectinnet.event.ListResultEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDeviceFragment extends BaseFragment implements AdapterView.OnItemClickListener, DeviceAdapter.OnItemClickListener {
    public static final int RESULT_OK = -1;

    /**
     * Compared with the clicked AdapterView's tag in onItemClick; the type spinner must carry this
     * tag for filtering to happen.
     */
    public static final String TAG_SPINNER = "type_spinner";

    private NiceSpinner typeSpinner;
    private NiceSpinner positionSpinner;

    /**
     * The first entry is the choice that turns filtering off in filterDeviceByType; each later
     * entry is matched against device types.
     */
    private List<String> deviceTypes = new LinkedList<>(Arrays.asList("全部", "路由器", "网关", "POE交换机", "AP面板", "电力猫", "WiFi放大器", "其他"));
    private List<String> positions = new LinkedList<>(Arrays.asList("客厅", "餐厅", "厨房", "主卧", "次卧", "书房", "小孩房", "主卫", "次卫", "阳台", "其他"));
    private ArrayList<NetworkDevice> deviceList = new ArrayList<>();
    /**
     * Null means no type filter is active; otherwise it holds the matching subset of deviceList,
     * in the same order.
     */
    private ArrayList<NetworkDevice> filterList;
    private int page = 0;
    public static final int PAGE_SIZE = 20;
    /**
     * 当前已选择的设备
     */
    private int selectDeviceIndex = 0;

    private RecyclerView mRecyclerView;
    private DeviceAdapter deviceAdapter;
    private FragNewDeviceBinding binding;

    @Inject
    DevicePresenter presenter;

    public static NewDeviceFragment newInstance() {
        NewDeviceFragment fragment = new NewDeviceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        // Asks for page 0 with 20 items; this fragment picks up device lists only in
        // onLoadListResult.
        presenter.getOwnDeviceList(page, PAGE_SIZE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_new_device, container, false);
        binding.setFrag(this);
        typeSpinner = binding.spinnerType;
        typeSpinner.attachDataSource(deviceTypes);
        typeSpinner.addOnItemClickListener(this);

        positionSpinner = binding.spinnerPosition;
        positionSpinner.attachDataSource(positions);

        mRecyclerView = binding.rcvDevice;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the current deviceList object, and later loads reassign that
        // field, so they must push the new list with setData.
        deviceAdapter = new DeviceAdapter(deviceList);
        mRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);

        // If a list is already held when the view is built, the selected device's details are
        // shown at once.
        if(!deviceList.isEmpty()){
            binding.setProfile(deviceList.get(selectDeviceIndex));
        }
        return binding.getRoot();
    }

    /**
     * Sticky delivery hands over the last posted event even to a late subscriber; events for other
     * API classes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoadListResult(ListResultEvent event) {
        if (event.getApiClass().equals(NetworkDevice.class)) {
            deviceList = (ArrayList<NetworkDevice>) event.getList();
            if (filterList != null) {
                // A filter still set (the list is delivered again on resume) keeps its rows shown.
                filterDeviceByType(deviceTypes.get(typeSpinner.getSelectedIndex()));
                return;
            }
            deviceAdapter.setData(deviceList);
            if (!deviceList.isEmpty()) {
                binding.setProfile(deviceList.get(selectDeviceIndex));
            }
        }
    }


    public void dismissAddDeviceWindow(View view) {
        getActivity().onBackPressed();
    }

    public void addDevice(View view) {
        String position = positions.get(positionSpinner.getSelectedIndex());
        NetworkDevice selectDevice;
        // Reads from the same list the adapter shows, so the index chosen by tapping picks the
        // matching device.
        if (filterList != null) {
            selectDevice = filterList.get(selectDeviceIndex);
        } else {
            selectDevice = deviceList.get(selectDeviceIndex);
        }
        // Sets the position on the listed object itself, so the change is also visible through
        // deviceList and filterList.
        selectDevice.setPosition(position);

        Intent data = new Intent();
        data.putExtra("network_device", (Parcelable) selectDevice);
        data.putExtra("add_device_index", typeSpinner.getSelectedIndex());
        getActivity().setResult(RESULT_OK, data);
        getActivity().finish();
    }

    private void filterDeviceByType(String deviceType) {
        // Any filter change resets the selection to the first row of the new list.
        selectDeviceIndex = 0;
        if ("全部".equals(deviceType)) {
            filterList = null;
            deviceAdapter.setData(deviceList);
            deviceAdapter.setSelectItem(0);
            binding.setProfile(deviceAdapter.getItem(0));
        } else {
            filterList = new ArrayList<>();
            for (NetworkDevice networkDevice : deviceList) {
                // contains is a substring test, so a device whose type text merely includes the
                // chosen label also matches.
                if (networkDevice.getDeviceType().contains(deviceType)) {
                    filterList.add(networkDevice);
                }
            }
            deviceAdapter.setData(filterList);
            deviceAdapter.setSelectItem(0);
            binding.setProfile(deviceAdapter.getItem(0));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getTag().toString().equals(TAG_SPINNER)) {
            // position is an index into deviceTypes because that list was attached to this
            // spinner.
            String deviceType = deviceTypes.get(position);
            filterDeviceByType(deviceType);

        }
    }


    /**
     * pos indexes the adapter's current list, which matches what addDevice reads from filterList
     * or deviceList.
     */
    @Override
    public void onItemClick(View view, int pos) {
        binding.setProfile(deviceAdapter.getItem(pos));
        selectDeviceIndex = pos;
        deviceAdapter.setSelectItem(pos);

    }
}
