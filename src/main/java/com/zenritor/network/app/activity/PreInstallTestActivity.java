/*
 * Drives the pre-installation Wi-Fi test step. The user places network devices and test points on
 * a floor-plan heat map and starts a test, and the resulting coverage, points and devices are
 * saved to the database and as a report config in the cache. Devices and points are held twice: in
 * lists that feed the two adapters, and as markers on the heat map layout, from which positions
 * are read back when coverage is requested or data is saved. Starting a test asks the presenter
 * for coverage and, if test-point markers exist, opens the test screen. Completion comes either
 * from the coverage event when there are no test points, or from the test screen returning its
 * measured points. isCompleteTest and the step view state decide whether leaving for a later step
 * needs confirmation.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.NetworkDeviceAdapter;
import com.zenritor.network.app.adapter.TestPointAdapter;
import com.zenritor.network.app.widget.Marker;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityPreinstallTestBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.databinding.WifiCoverPresenter;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.bean.request.FloorPlanImg;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.komectinnet.bean.response.WiFiCoverEntity;
import com.zenritor.network.komectinnet.event.StringEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.MarkerUtil;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the step view's item callback, so tapping step 2 or step 3 moves to the design or
 * post-install screen.
 */
public class PreInstallTestActivity extends BasicActivity implements StepView.OnItemClickListener {

    /**
     * Extra keys shared with the add-device, add-point and test screens. INTENT_TEST_POINT carries
     * a single added point on one path and the whole returned point list after testing on another.
     */
    public static final String INTENT_ADD_DEVICE = "network_device";
    public static final String INTENT_TEST_POINT = "test_point";
    public static final String INTENT_TEST_COUNT = "test_count";
    public static final String INTENT_TOTAL_ADDED = "total_added";
    public static final String INTENT_POINT_LIST = "test_point_list";
    public static final String INTENT_DEVICE_INDEX = "add_device_index";

    public static final String BUNDLE_FAMILY_ENTITY = "family_entity";

    @Inject
    SimpleCacheUtil cacheUtil;
    @Inject
    WifiCoverPresenter wifiCoverPresenter;
    @Inject
    StepEntity stepEntity;

    /**
     * Request codes are matched in onActivityResult, and each selects which extras are read from
     * the result.
     */
    public static final int REQUEST_ADD_DEVICE = 1;
    public static final int REQUEST_ADD_TRST = 2;
    public static final int REQUEST_START_TEST = 3;

    private ActivityPreinstallTestBinding binding;

    private NetworkDeviceAdapter mDeviceAdapter;
    private TestPointAdapter mPointAdapter;

    private WiFiCoverage coverage = new WiFiCoverage();

    private List<NetworkDevice> deviceList = new ArrayList<>();
    private List<TestPoint> pointList = new ArrayList<>();
    /**
     * Holds the test points as they were added, before a test result replaces pointList. retest
     * restores pointList from it, and savePreInstallData writes it under key 4.
     */
    private List<TestPoint> pointListBackup = new ArrayList<>();

    /**
     * reset sets these back to true. The first result after that clears the matching list, so a
     * new selection replaces the old one instead of being appended to it.
     */
    private boolean isFirstAddDevice = true;
    private boolean isFirstAddTest = true;
    /**
     * Follows the isShow argument of showTestCompletedView. While it is false, onNextStep asks for
     * confirmation before leaving.
     */
    private boolean isCompleteTest = false;

    private DbManager dbManager;
    private OrderEntity orderEntity;

    private FamilyEntity familyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preinstall_test);
        bindTopBar(binding.topBar);
        binding.layoutBuildingInfo.lyBuildingInfo.setVisibility(View.VISIBLE);

        dbManager = DbManager.getManager();

        // At least one order must be stored, because the result is dereferenced right after this.
        orderEntity = DataSupport.findLast(OrderEntity.class);
        binding.setOrder(orderEntity);

        String obsPlanId = orderEntity.getObsPlanId();
        // 获取覆盖率计算的参数
        new FloorPlanImg().setObsPlanId(obsPlanId).post();

        // The family entity is optional. When it is absent, onStringEvent skips the building-info
        // update.
        if (getIntent().hasExtra("bundle")) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            familyEntity = (FamilyEntity) bundle.getSerializable(BUNDLE_FAMILY_ENTITY);
        }

        // Each adapter keeps its own copy of the list it is given, refreshed by every setData call.
        binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
        binding.testListView.setAdapter(mPointAdapter = new TestPointAdapter());

        mDeviceAdapter.setData(deviceList);
        mPointAdapter.setData(pointList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the step bar shows the current state of the shared
        // stepEntity, with index 1 as the current step.
        binding.stepView.setCurrentIndex(1).setStepEntity(stepEntity).setOnItemClickListener(this);
    }

    // 添加设备
    public void showAddDeviceView(View view) {
        // Allows at most 12 devices. With 11 listed the add screen still opens; with 12 a toast is
        // shown instead. The current count is passed along under INTENT_TOTAL_ADDED.
        if (mDeviceAdapter.getCount() < 12) {
            Bundle bundle = new Bundle();
            bundle.putInt(INTENT_TOTAL_ADDED, mDeviceAdapter.getCount());
            bundle.putBoolean("is_network_design", false);
            new ActivityStartEvent()
                    .setBundle(bundle)
                    .setRequestCode(REQUEST_ADD_DEVICE)
                    .setTargetActivityCls(DeviceAddActivity.class)
                    .send();
        } else {
            Toast.makeText(this, R.string.unable_add_more_devices, Toast.LENGTH_SHORT).show();
        }
    }

    // 添加测试点
    public void showAddTestView(View view) {
        // Same pattern as for devices, with a cap of 20 test points.
        if (mPointAdapter.getCount() < 20) {
            Bundle bundle = new Bundle();
            bundle.putInt(INTENT_TOTAL_ADDED, mPointAdapter.getCount());
            new ActivityStartEvent()
                    .setBundle(bundle)
                    .setRequestCode(REQUEST_ADD_TRST)
                    .setTargetActivityCls(TrstAddActivity.class)
                    .send();
        } else {
            Toast.makeText(this, R.string.nw_unable_add_more_tps, Toast.LENGTH_SHORT).show();
        }
    }

    // 重新选择
    public void reset(View view) {
        // Only the selection is cleared here. The completed view, isCompleteTest, the coverage and
        // the step state are left as they are.
        deviceList.clear();
        pointList.clear();
        pointListBackup.clear();
        isFirstAddDevice = true;
        isFirstAddTest = true;
        mDeviceAdapter.setData(deviceList);
        mPointAdapter.setData(pointList);
        binding.lyHeatMap.removeMarkers();
    }

    // 开始检测
    public void startTest(View view) {
        // A list holding exactly one entry whose name, or position, is "-" counts as empty. The
        // test is refused only when both lists are empty, so no devices and two points still
        // proceeds.
        boolean noDevice = false;
        boolean noPoint = false;
        if (deviceList.isEmpty()) {
            noDevice = true;
        } else {
            if (deviceList.size() == 1 && deviceList.get(0).getDeviceName().equals("-")) {
                noDevice = true;
            }
        }

        if (pointList.isEmpty()) {
            noPoint = true;
        } else {
            if (pointList.size() == 1 && pointList.get(0).getPosition().equals("-")) {
                noPoint = true;
            }
        }
        if (noDevice && noPoint) {
            Toast.makeText(this, R.string.please_add_device_or_tp, Toast.LENGTH_SHORT).show();
            return;
        }
        // 开始获取覆盖率
        wifiCoverPresenter.getWifiCover(orderEntity.getObsPlanId(), getRequestDevices());

        // 回到顶部
        binding.scrollviewLayout.scrollTo(0, 0);

        // Test points are read from the heat map markers, not from pointList. With devices only,
        // no test screen opens, and completion then waits for the coverage event.
        if (!getTpList().isEmpty()) {
            // 开始测试
            Bundle bundle = new Bundle();
            ArrayList<TestPoint> tpList = getTpList();
            // The points sent to the test screen carry the marker x/y that getTpList has just
            // written into them.
            bundle.putParcelableArrayList(INTENT_POINT_LIST, tpList);
            new ActivityStartEvent()
                    .setBundle(bundle)
                    .setRequestCode(REQUEST_START_TEST)
                    .setTargetActivityCls(NetworkTestActivity.class)
                    .send();
        }
    }

    // 获取wifi图,并设置热力图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent event) {
        // The same URL is stored as both the Wi-Fi map and the house image. onWifiCoverEvent may
        // replace the Wi-Fi map later.
        coverage.setWifiMap(event.getUrl());
        coverage.setHouseImg(event.getUrl());
        binding.setCoverage(coverage);

        // 更新wifiMap
        if (familyEntity != null) {
            // The URL becomes the family's pictures and is written back together with the building
            // info.
            familyEntity.setPics(event.getUrl());
            dbManager.updateOrderEntityWithBuildingInfo(familyEntity);
        }

    }

    // 获取wifi覆盖率
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWifiCoverEvent(WiFiCoverEntity entity) {
        // The rate and map are taken only when the entity carries a map; otherwise both keep their
        // earlier values. Because the subscription is sticky, an entity posted earlier is still
        // delivered, and onPause removes all sticky events.
        if (entity.getWifiMap() != null) {
            coverage.setReliableRate(entity.getReliableRate());
            coverage.setWifiMap(entity.getWifiMap());
        }

        // 如果没有tp,表示项目没有启动测试
        if (getTpList().isEmpty()) {
            showTestCompletedView(null, true);
            updateStepState(1, StepView.STEP_COMPLETED);
        }
        // Runs on every coverage event, whether or not a test is still in progress.
        savePreInstallData();
    }

    // 测试完成后设置相关设置
    private void showTestCompletedView(List<TestPoint> pointList, boolean isShow) {
        // Switches between the completed layout and the editing layout. When showing, a null or
        // empty list leaves the adapter's data untouched. When hiding, the list goes to the
        // adapter unchecked and the bound coverage is reset.
        isCompleteTest = isShow;
        showUserInfo(isShow);
        showOrderInfo(isShow);
        if (isShow) {
            Toast.makeText(this, R.string.nw_testing_completed, Toast.LENGTH_SHORT).show();
            binding.btnStartTest.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyActionButton.setVisibility(View.GONE);
            binding.setCoverage(coverage);
            if (pointList != null && !pointList.isEmpty()) {
                mPointAdapter.setData(pointList);
            }
        } else {
            binding.btnStartTest.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyActionButton.setVisibility(View.VISIBLE);
            binding.setCoverage(coverage.reset());
            mPointAdapter.setData(pointList);
        }
    }

    // 重新测试
    public void retest(View view) {
        // pointList is refilled from the backup before the view switches back, so the list shows
        // the points as added rather than as measured.
        pointList.clear();
        pointList.addAll(pointListBackup);
        showTestCompletedView(pointList, false);
        updateStepState(1, StepView.STEP_CURRENT);
        // Step 3 is set back to normal whenever it holds any other state.
        if (stepEntity.getStepThree() != StepView.STEP_NORMAL) {
            updateStepState(3, StepView.STEP_NORMAL);
        }
        // 删除预安装数据
        cacheUtil.remove("cache_config_pre");
        // Removes the cached report config and the rows under keys 1, 4 and 3. savePreInstallData
        // writes keys 1 and 4 again on the next coverage event or test result.
        dbManager.deleteAll(1);
        dbManager.deleteAllTP(4);
        dbManager.deleteAll(3);
    }

    // 测试完成后显示用户信息
    private void showUserInfo(boolean isShow) {
        if (isShow) {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.VISIBLE);
        } else {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.GONE);
        }
    }

    // 测试完成后显示的订单信息
    private void showOrderInfo(boolean isShow) {
        if (isShow) {
            binding.lyOrderInfo.setVisibility(View.VISIBLE);
        } else {
            binding.lyOrderInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_DEVICE) {
                // 添加设备后的操作,获取到设备
                NetworkDevice device = data.getParcelableExtra(INTENT_ADD_DEVICE);
                if (isFirstAddDevice) {
                    isFirstAddDevice = false;
                    deviceList.clear();
                }
                deviceList.add(device);
                mDeviceAdapter.setData(deviceList);

                // 放marker设置热力图
                Marker marker = MarkerUtil.getMarker(this, MarkerUtil.getResIdByDeviceType(device.getDeviceType()));
                // The marker holds the device object itself, so getRequestDevices and
                // getNetworkDevices later write positions into this same object. Its index is the
                // device's 1-based position in deviceList.
                marker.setMarkerType(Marker.MARKER_DEVICE);
                marker.setObject(device);
                marker.setIndex(deviceList.size());
                marker.setParentView(binding.imgHeatMap);
                binding.lyHeatMap.addMarker(marker);
            }

            if (requestCode == REQUEST_ADD_TRST) {
                // 添加测试点,获取测试点
                TestPoint point = data.getParcelableExtra(INTENT_TEST_POINT);
                // count copies of the point are added. If the extra is missing, count is 0 and
                // nothing is added, but the adapter is still refreshed.
                int count = data.getIntExtra(INTENT_TEST_COUNT, 0);
                if (isFirstAddTest) {
                    // 重制测试点集合、备份集合,保证测试完成后重新测试时数据的准确性
                    isFirstAddTest = false;
                    pointList.clear();
                    pointListBackup.clear();
                }
                try {
                    for (int i = 0; i < count; i++) {
                        // Each copy is a single object shared by pointList, pointListBackup and
                        // its marker.
                        TestPoint testPoint = (TestPoint) point.clone();
                        // 更新adapter
                        pointList.add(testPoint);
                        // 测试点列表备份
                        pointListBackup.add(testPoint);
                        Marker marker = MarkerUtil.getMarker(this, R.drawable.test_marker);
                        marker.setMarkerType(Marker.MARKER_TP);
                        marker.setObject(testPoint);
                        // The index is 1-based and counts every test point added so far, so a
                        // second batch of 3 after 2 points gets 3, 4 and 5.
                        marker.setIndex(pointList.size());
                        marker.setParentView(binding.imgHeatMap);
                        binding.lyHeatMap.addMarker(marker);
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                mPointAdapter.setData(pointList);
            }

            if (requestCode == REQUEST_START_TEST) {
                // 开始测试后返回的在点集合
                pointList = data.getParcelableArrayListExtra(INTENT_TEST_POINT);
                showTestCompletedView(pointList, true);
                updateStepState(1, StepView.STEP_COMPLETED);
                // The coverage may have come first and saved the points untested.
                savePreInstallData();
            }
        }
    }

    @Override
    public void onTopBarRightClick(View rightItemView) {
        // 跳转到施工设计阶段
        onNextStep(ProjectDesignActivity.class);
    }

    // 获取测试点集合
    public ArrayList<TestPoint> getTpList() {
        ArrayList<TestPoint> tpList = new ArrayList<>();
        List<Marker> list = binding.lyHeatMap.getMarkers();
        for (Marker marker : list) {
            if (marker.getMarkerType() == Marker.MARKER_TP) {
                // 计算测试点的x,y
                TestPoint point = (TestPoint) marker.getObject();
                point.setX(marker.getX());
                point.setY(marker.getY());
                tpList.add(point);
            }
        }
        return tpList;
    }

    // 获取设备集合
    private List<NetworkDevice> getRequestDevices() {
        List<NetworkDevice> devices = new ArrayList<>();
        List<Marker> list = binding.lyHeatMap.getMarkers();
        for (Marker marker : list) {
            int height = marker.getParentView().getHeight();
            int width = marker.getParentView().getWidth();

            if (marker.getMarkerType() == Marker.MARKER_DEVICE) {
                // 计算设备的x,y
                NetworkDevice device = (NetworkDevice) marker.getObject();
                // 这里才是网关的位置
                device.setX(marker.getX() + marker.getWidth() * 0.55f);
                device.setY(marker.getY() + marker.getHeight() * 0.7f);
                device.setParentHeight(height);
                device.setParentWidth(width);

                // POE设备不提交到后台
                if (!device.getDeviceType().equalsIgnoreCase("POE交换机")) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * Unlike getRequestDevices, this stores the marker's top-left corner and keeps every device
     * type. Each device is also saved under key 1 as it is read, so it has to run after the
     * deletes in savePreInstallData.
     */
    private List<NetworkDevice> getNetworkDevices() {
        List<NetworkDevice> devices = new ArrayList<>();
        List<Marker> list = binding.lyHeatMap.getMarkers();
        for (Marker marker : list) {
            int height = marker.getParentView().getHeight();
            int width = marker.getParentView().getWidth();

            if (marker.getMarkerType() == Marker.MARKER_DEVICE) {
                // 计算设备的x,y
                NetworkDevice device = (NetworkDevice) marker.getObject();
                device.setX(marker.getX());
                device.setY(marker.getY());
                device.setParentHeight(height);
                device.setParentWidth(width);

                dbManager.saveDevice(device, 1);

                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * Writes devices taken from the markers, pointList and the coverage under key 1, and the
     * backup points under key 4. It then caches a ReportConfig under "cache_config_pre", the entry
     * that retest removes.
     */
    private void savePreInstallData() {
        // The step's rows are replaced, not added to, on each save.
        dbManager.deleteAll(1);
        dbManager.deleteAllTP(4);
        List<NetworkDevice> devices = getNetworkDevices();

        for (TestPoint tp : pointList) {
            dbManager.saveTP(tp, 1);
        }

        for (TestPoint tpBackup : pointListBackup) {
            dbManager.saveTP(tpBackup, 4);
        }

        dbManager.saveCoverage(coverage, 1);

        // The report lists pointList, so after a test it shows the measured points rather than the
        // added ones.
        ReportConfig configEntity = new ReportConfig()
                .setTitle(getString(R.string.preinstall_test_report))
                .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                .setDevices(devices)
                .setTestPoints(pointList)
                .setHasFamily(true)
                .setCoverage(coverage.getReliableRate())
                .setMapImg(coverage.getWifiMap());

        cacheUtil.put("cache_config_pre", configEntity);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions other than 2 and 3 are ignored.
        if (position == 2) {
            // 施工设计
            onNextStep(ProjectDesignActivity.class);
        } else if (position == 3) {
            // 竣工测试
            onNextStep(PostInstallActivity.class);
        }
    }

    private void onNextStep(final Class<?> targetActivityCls) {
        // Before the test is complete, leaving needs confirmation and marks step 1 as undone.
        // After completion, the next page opens directly.
        if (!isCompleteTest) {
            showAlertDialog(null, getString(R.string.preinstall_undone_skip_step), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    updateStepState(1, StepView.STEP_UNDO);
                    startNextPage(targetActivityCls);
                }
            });
        } else {
            startNextPage(targetActivityCls);
        }
    }

    /**
     * Only steps 1 and 3 are handled, and any other number is ignored. The updated entity is
     * passed back to the step view each time.
     */
    private void updateStepState(int step, int status) {
        // 更新step状态
        switch (step) {
            case 1:
                binding.stepView.setStepEntity(stepEntity.setStepOne(status));
                break;
            case 3:
                binding.stepView.setStepEntity(stepEntity.setStepThree(status));
                break;
            default:
                break;
        }
    }

    private void startNextPage(final Class<?> targetActivityCls) {
        new ActivityStartEvent()
                .setTargetActivityCls(targetActivityCls)
                .send();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every sticky event on the default bus is removed, not only the coverage event.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onTopBarLeftClick(View leftItemView) {
        // Returns to the family choice screen, clearing the activities above it and finishing this
        // one.
        new ActivityStartEvent()
                .setFinishCurrentActivity(true)
                .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setTargetActivityCls(ChooseFamilyActivity.class)
                .send();
    }

}
