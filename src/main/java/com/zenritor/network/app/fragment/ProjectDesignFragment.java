/*
 * Runs the network design step of the latest order. Devices chosen in DeviceAddActivity come back
 * through onActivityResult and go into both the list adapter and the heat-map layout as markers.
 * reviews sends the marker positions to the presenter. onWifiCoverEvent takes the resulting map
 * and reliable rate, marks step 2 completed, switches the screen to read-only and saves devices,
 * coverage and a report config. onRedesign undoes that: it reopens step 2, resets step 3 and
 * deletes the stored data. isConfirmedPlan, isFirstAddDevice and the injected stepEntity are the
 * state these paths share.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.adapter.NetworkDeviceAdapter;
import com.zenritor.network.app.widget.Marker;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.FragmentProjectDesignBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.databinding.WifiCoverPresenter;
import com.zenritor.network.komectinnet.bean.response.WiFiCoverEntity;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.MarkerUtil;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDesignFragment extends BaseFragment implements StepView.OnItemClickListener {
    private FragmentProjectDesignBinding binding;
    /**
     * Request code passed to startActivityForResult in showAddDeviceView and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_ADD_DEVICE = 1;
    /**
     * Extra key under which onActivityResult reads the added NetworkDevice from the result intent.
     */
    public static final String INTENT_ADD_DEVICE = "network_device";
    private DbManager dbManager;
    private WiFiCoverage coverage = new WiFiCoverage();
    private NetworkDeviceAdapter mDeviceAdapter;
    private ArrayList<NetworkDevice> deviceList = new ArrayList<>();
    private OrderEntity orderEntity;
    /**
     * Set only by showCompletedView; while false, step navigation marks step 2 undone and
     * onNextStep asks before leaving.
     */
    private boolean isConfirmedPlan; //是否已经确认过方案
    /**
     * While true, the next device returned from DeviceAddActivity clears deviceList before being
     * added; restored devices and the first add clear it, resetView sets it again.
     */
    private boolean isFirstAddDevice = true;
    @Inject SimpleCacheUtil cacheUtil;
    @Inject WifiCoverPresenter wifiCoverPresenter;
    /**
     * Step states shared through injection; updateStepState writes into it and the step view
     * renders it.
     */
    @Inject StepEntity stepEntity;

    public static ProjectDesignFragment newInstance() {
        return new ProjectDesignFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen first, because stepEntity is read on the next line.
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        // Only a step still in its normal state is promoted to current, so a completed or undone
        // step two keeps its state when the fragment is recreated.
        if (stepEntity.getStepTwo() == StepView.STEP_NORMAL) {
            stepEntity.setStepTwo(StepView.STEP_CURRENT);
        }
        initData();
    }

    private void initData() {
        // Uses the most recently stored order; its fields are read straight away, so an order must
        // already exist.
        orderEntity = DataSupport.findLast(OrderEntity.class);
        /**
         *  在没有请求WiFi覆盖之前显示原图
         */
        coverage.setHouseImg(orderEntity.getPics());
        coverage.setWifiMap(orderEntity.getPics());
        // Step key 2 matches the one used by saveDevice, saveCoverage and deleteAll for this
        // design step.
        List<NetworkDevice> list = dbManager.getDeviceList(2);
        if (list.size() > 0) {
            deviceList = (ArrayList<NetworkDevice>) list;
            // Their markers are restored too, so the next device is added to them.
            isFirstAddDevice = false;
            // Replaces the default coverage, which only showed the raw house image, with the one
            // saved for step 2.
            coverage = dbManager.getCoverage(2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_design, container, false);
        binding.layoutBuildingInfo.lyBuildingInfo.setVisibility(View.VISIBLE);
        // Must run after inflation because markers attach to binding views; with restored devices
        // it also switches the screen to read-only.
        initWiFiMap();
        binding.setFrag(this);
        binding.setOrder(orderEntity);
        binding.setCoverage(coverage);
        //设备列表
        binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
        mDeviceAdapter.setData(deviceList);
        return binding.getRoot();
    }

    /**
     * 初始WiFi热力图
     */
    private void initWiFiMap() {
        // With nothing restored the screen stays in its editable state.
        if (deviceList.size() < 1) return;
        for (NetworkDevice netDevice : deviceList) {
            int id = MarkerUtil.getResIdByDeviceType(netDevice.getDeviceType());
            Marker marker = MarkerUtil.getMarker(getContext(), id);
            marker.setObject(netDevice);
            // Restored markers take their index from the saved sequence string; a non-numeric
            // value throws NumberFormatException.
            marker.setIndex(Integer.parseInt(netDevice.getSequence()));
            /**
             * 必须要设置控件的引用对象，系统才能自动计算控件大小及布局
             */
            marker.setParentView(binding.imgHeatMap);
            // Restored markers are placed at their saved coordinates, whereas new ones in
            // onActivityResult are added without a position.
            binding.lyHeatMap.setPosition(marker, netDevice.getX(), netDevice.getY());
        }
        // Restored devices mean the design was finished, so the screen opens read-only with
        // isConfirmedPlan true; null keeps the coverage binding set later in onCreateView.
        showCompletedView(null, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so that step states changed elsewhere through the shared
        // stepEntity are shown.
        initStepView();
    }

    private void initStepView() {
        binding.stepView
                .setCurrentIndex(2)
                .setStepEntity(stepEntity)
                .setOnItemClickListener(this);
    }

    /**
     * 更新步骤状态
     *
     * @param step
     * @param state
     */
    private void updateStepState(int step, int state) {
        // Only steps 2 and 3 are handled; any other step number is ignored. The setters return the
        // entity, which is passed straight to the view.
        switch (step) {
            case 2:
                binding.stepView.setStepEntity(stepEntity.setStepTwo(state));
                break;
            case 3:
                binding.stepView.setStepEntity(stepEntity.setStepThree(state));
                break;
        }
    }

    /**
     * 添加设备
     *
     * @param view
     */
    public void showAddDeviceView(View view) {
        // Caps the design at 12 devices; with 11 listed one more can still be added.
        if (mDeviceAdapter.getCount() < 12) {
            Bundle bundle = new Bundle();
            // The flag travels inside a nested bundle under the "bundle" extra key.
            bundle.putBoolean("is_network_design", true);
            Intent intent = new Intent(getActivity(), DeviceAddActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, REQUEST_ADD_DEVICE);
        } else {
            Toast.makeText(getActivity(), R.string.unable_add_more_devices, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置设备信息
     *
     * @param view
     */
    public void onReset(View view) {
        resetView();
    }

    /**
     * 重置设备视图
     */
    private void resetView() {
        // Clears only the list and the markers; stored devices, coverage and step states are left
        // as they are.
        deviceList.clear();
        isFirstAddDevice = true;
        mDeviceAdapter.setData(deviceList);
        binding.lyHeatMap.removeMarkers();
    }

    /**
     * 接收热力图
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWifiCoverEvent(WiFiCoverEntity event) {
        Log.e("ContentValues", "event---->" + event.getWifiMap() + ":" + event.getReliableRate());
        // sticky = true means the last posted WiFiCoverEntity is also delivered when the
        // subscriber registers after it was posted.
        coverage.setReliableRate(event.getReliableRate());
        coverage.setWifiMap(event.getWifiMap());
        updateStepState(2, StepView.STEP_COMPLETED);
        showCompletedView(coverage, true);
        // Saving reads the current marker positions, so it follows the view update.
        saveProjectDesignData(coverage);
    }

    /**
     * 查看WiFi覆盖
     *
     * @param v
     */
    public void reviews(View v) {
        // An empty list, or a single device named "-", counts as having no device to review.
        if (deviceList.isEmpty() ||
                (deviceList.size() == 1 && deviceList.get(0).getDeviceName().equals("-"))) {
            Toast.makeText(getActivity(), R.string.nw_please_add_device, Toast.LENGTH_SHORT).show();
            return;
        }
        // The request uses marker positions converted by getRequestDevices, not the stored device
        // coordinates.
        wifiCoverPresenter.getWifiCover(orderEntity.getObsPlanId(), getRequestDevices());
    }

    /**
     * 是否完成布放
     *
     * @param isShow
     */
    private void showCompletedView(WiFiCoverage coverage, boolean isShow) {
        // The confirmed flag always mirrors whether the read-only view is shown.
        isConfirmedPlan = isShow;
        showUserInfo(isShow);
        showOrderInfo(isShow);
        // A null coverage leaves the current binding in place.
        if(coverage != null) {
            binding.setCoverage(coverage);
        }
        /**
         * 方案完成后以只读模式显示，并滚动到顶部
         */
        if (isShow) {
            binding.btnStartTest.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyActionButton.setVisibility(View.GONE);
            binding.scrollviewLayout.scrollTo(0, 0);
        } else {
            binding.btnStartTest.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyActionButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 重新设计
     *
     *
     * @param v
     */
    public void onRedesign(View v) {
        updateStepState(2, StepView.STEP_CURRENT);
        // Step 3 is reset only if it had left its normal state; the devices and markers stay so
        // they can be moved and reviewed again.
        if (stepEntity.getStepThree() != StepView.STEP_NORMAL) {
            /**
             * 更新状态
             */
            updateStepState(3, StepView.STEP_NORMAL);
        }
        showCompletedView(coverage.reset(), false);
        // Deletes the stored records for steps 2 and 3 and the cached report config, so a restart
        // will not restore the old design.
        dbManager.deleteAll(2);
        dbManager.deleteAll(3);
        cacheUtil.remove("cache_config_design");
    }


    private void showUserInfo(boolean isShow) {
        if (isShow) {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.VISIBLE);
        } else {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.GONE);
        }
    }

    private void showOrderInfo(boolean isShow) {
        if (isShow) {
            binding.lyOrderInfo.setVisibility(View.VISIBLE);
        } else {
            binding.lyOrderInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_DEVICE) {
            NetworkDevice device = data.getParcelableExtra(INTENT_ADD_DEVICE);
            if (isFirstAddDevice) {
                isFirstAddDevice = false;
                deviceList.clear();
            }
            deviceList.add(device);
            mDeviceAdapter.setData(deviceList);
            Marker marker = MarkerUtil.getMarker(getContext(), MarkerUtil.getResIdByDeviceType(device.getDeviceType()));
            marker.setObject(device);
            // New markers are numbered by their 1-based position in deviceList, for example 3 for
            // the third device.
            marker.setIndex(deviceList.size());
            marker.setParentView(binding.imgHeatMap);
            binding.lyHeatMap.addMarker(marker);
        }
    }


    public void onNextStep() {
        final Intent intent = new Intent(getActivity(), PostInstallActivity.class);
        // Without a confirmed plan a dialog asks first, and its button starts the same activity.
        if (isConfirmedPlan) {
            getActivity().startActivity(intent);
        } else {
            showAlertDialog(null, getString(R.string.unconfirmed_skip_step), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * 保存项目设计数据
     *
     * @param coverage
     */
    private void saveProjectDesignData(WiFiCoverage coverage) {
        //保存设备
        ArrayList<NetworkDevice> list = getNetworkDevices(true);
        //报告设置
        ReportConfig config = new ReportConfig();
        // The config is cached under the same key that onRedesign removes; it uses the house
        // image, not the Wi-Fi map.
        config.setTitle(getString(R.string.intelligent_networking_scheme))
                .setMapTitle(getString(R.string.nw_network_design))
                .setDevices(list)
                .setHasFamily(true)
                .setMapImg(coverage.getHouseImg());
        cacheUtil.put("cache_config_design", config);
    }

    /**
     * 获取请求设备坐标
     *
     * @return
     */
    private ArrayList<NetworkDevice> getRequestDevices() {
        ArrayList<NetworkDevice> list = new ArrayList<>();
        List<Marker> markers = binding.lyHeatMap.getMarkers();
        for (Marker marker : markers) {
            // Parent view sizes are sent along so that coordinates can be related to the image
            // size.
            int parentHeight = marker.getParentView().getHeight();
            int parentWidth = marker.getParentView().getWidth();
            NetworkDevice obj = (NetworkDevice) marker.getObject();
            // The point sent is inside the marker rather than at its top-left corner: a marker at
            // x 100, y 200 that is 40 by 50 gives 122 and 235. This changes the same device
            // objects held in deviceList.
            obj.setX(marker.getX() + marker.getWidth() * 0.55f);
            obj.setY(marker.getY() + marker.getHeight() * 0.7f);
            obj.setParentHeight(parentHeight);
            obj.setParentWidth(parentWidth);
            //去除POE交换机
            if(!obj.getDeviceType().equalsIgnoreCase("POE交换机")) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * 获取网络设备并保存设备数据
     *
     * @param isSave
     */
    private ArrayList<NetworkDevice> getNetworkDevices(boolean isSave) {
        ArrayList<NetworkDevice> arrayList = new ArrayList<>();
        List<Marker> markers = binding.lyHeatMap.getMarkers();
        for (Marker marker : markers) {
            int parentHeight = marker.getParentView().getHeight();
            int parentWidth = marker.getParentView().getWidth();
            NetworkDevice obj = (NetworkDevice) marker.getObject();
            // Raw top-left marker coordinates are stored, which overwrites the offset values that
            // getRequestDevices wrote into these same objects.
            obj.setX(marker.getX());
            obj.setY(marker.getY());
            obj.setParentHeight(parentHeight);
            obj.setParentWidth(parentWidth);
            arrayList.add(obj);
            //保存在本地
            if (isSave) {
                // Coverage is saved once for each marker, so with no markers nothing is saved.
                dbManager.saveDevice(obj, 2);
                dbManager.saveCoverage(coverage, 2);
            }
        }
        return arrayList;
    }


    @Override
    public void onItemClick(View view, int position) {
        // Leaving through the step view before the plan is confirmed marks step 2 undone.
        if (!isConfirmedPlan) {
            updateStepState(2, StepView.STEP_UNDO);
        }
        // Position 3 moves on to the next step; any other position goes back.
        if (position == 3) { //到下一步
            onNextStep();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every sticky event on the default bus, not only WiFiCoverEntity, so an old
        // coverage result is not delivered again.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
