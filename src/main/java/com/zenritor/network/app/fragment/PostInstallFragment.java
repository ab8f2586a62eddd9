/*
 * Runs the post-install test step of an order, the third item in the bottom step bar. onCreate
 * reads the step states and loads the latest order and saved data for stage codes 2, 3 and 4.
 * onCreateView places device and test-point markers on the heat-map view. The user adds test
 * points through TrstAddActivity and runs the test through NetworkTestActivity. onActivityResult
 * handles both results: it updates pointList, pointListBackup and the markers, and after a test it
 * shows the completed report, saves under stage 3 and marks the step completed. Retest, reset,
 * step-bar clicks and the confirm button change that shared state or navigate away.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.TrstAddActivity;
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
import com.zenritor.network.databinding.FragmentPostInstallBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.MarkerUtil;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostInstallFragment extends BaseFragment implements StepView.OnItemClickListener {

    /**
     * Request codes that onActivityResult uses to tell the add-point result from the test result.
     */
    public static final int REQUEST_ADD_TRST = 2;
    public static final int REQUEST_START_TEST = 3;
    /**
     * The same key carries one TestPoint back from TrstAddActivity and the list of tested points
     * back from NetworkTestActivity.
     */
    public static final String INTENT_TEST_POINT = "test_point";
    /**
     * How many copies of the returned point onActivityResult appends.
     */
    public static final String INTENT_TEST_COUNT = "test_count";
    /**
     * The adapter's current point count, sent to TrstAddActivity.
     */
    public static final String INTENT_TOTAL_ADDED = "total_added";
    public static final String INTENT_POINT_LIST = "test_point_list";
    private FragmentPostInstallBinding binding;
    private NetworkDeviceAdapter mDeviceAdapter;
    private TestPointAdapter mPointAdapter;
    /**
     * Bound to the layout as the profile. initData seeds it with the order photos and replaces it
     * with the saved stage-3 coverage once this step is completed.
     */
    private WiFiCoverage coverage = new WiFiCoverage();
    /**
     * Devices saved under stage code 2. They feed the device markers, the device adapter and the
     * post-install report.
     */
    private List<NetworkDevice> deviceList = new ArrayList<>();
    /**
     * 用于表示当前的测试点列表，可能面积计算完成的测试点，也可能是重测后的测试点
     */
    private List<TestPoint> pointList = new ArrayList<>();
    /**
     * 用于重置时当前的测试点列表
     */
    private List<TestPoint> pointListBackup = new ArrayList<>();
    /**
     * While true, the next add result rebuilds both point lists from the pre-install points before
     * appending. resetView sets it back to true.
     */
    private boolean isFirstAddTest = true;
    private boolean isConfirmedPlan;
    private boolean isPreTestDone;
    /**
     * Set only by showTestCompletedView. It decides whether confirm asks before leaving and
     * whether a step click marks this step undone.
     */
    private boolean isCompleteTest;
    private DbManager dbManager;
    @Inject
    SimpleCacheUtil cacheUtil;
    @Inject
    StepEntity stepEntity;

    /**
     * Loaded only when step one is completed and this step is not. Otherwise it stays null.
     */
    private List<TestPoint> testPointsPre;
    /**
     * Saved stage-3 points. When the step is completed, pointList becomes this same list instance.
     */
    private List<TestPoint> oldTestPoints;
    private OrderEntity orderEntity;
    /**
     * Stage-2 coverage, read only once the design step is completed. Its rate and map are copied
     * into coverage after a test.
     */
    private WiFiCoverage designCoverage;
    private ReportConfig pretestReportConfig;
    private ReportConfig designReportConfig;
    private ReportConfig postReportConfig;

    public static PostInstallFragment newInstance() {
        PostInstallFragment fragment = new PostInstallFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the stepEntity check below and before initData, because
        // both read stepEntity.
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        /**
         * 如果入网后测试阶段为初始阶段则设置步骤条为进行中；
         * 为了返回到首页时步骤条状态不改变，该状态只在初始时设置
         * 其它阶段不用设置状态
         */
        if (stepEntity.getStepThree() == StepView.STEP_NORMAL) stepEntity.setStepThree(StepView.STEP_CURRENT);

        initData();
    }

    private void initData() {
        // The most recently saved order supplies the photos and the order data bound in
        // onCreateView.
        orderEntity = DataSupport.findLast(OrderEntity.class);
        //初始化设置图片为默认值——创建订单时拍摄的照片
        coverage.setHouseImg(orderEntity.getPics());
        coverage.setWifiMap(orderEntity.getPics());
        //如果预安装步骤状态为完成，说明预安装测试的进度为完成状态
        isPreTestDone = stepEntity.getStepOne() == StepView.STEP_COMPLETED;
        //如果项目设计步骤状态为完成，说明项目设计的进度为完成状态
        isConfirmedPlan = stepEntity.getStepTwo() == StepView.STEP_COMPLETED;
        // Stage code 3 is used throughout this class for its own data: it is read here, written in
        // savePostInstallData and deleted in onRetest.
        oldTestPoints = dbManager.getTestPoint(3);
        deviceList = dbManager.getDeviceList(2);

        //如果入网后测试阶段为已完成状态，则读取旧数据
        if (stepEntity.getStepThree() == StepView.STEP_COMPLETED) {
            pointList = oldTestPoints;
            WiFiCoverage single = dbManager.getCoverage(3);
            // With no saved coverage, the default built from the order photos stays in place.
            if (single != null) coverage = single;
        } else {
            //如果预安装测试阶段完成，读取预安装信息
            if (isPreTestDone) {
                testPointsPre = dbManager.getTestPoint(4);
            }
            //如果平面布局阶段完成，读取平面布局信息
            if (isConfirmedPlan) {
                designCoverage = dbManager.getCoverage(2);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_install, container, false);
        binding.layoutBuildingInfo.lyBuildingInfo.setVisibility(View.VISIBLE);
        binding.setFrag(this);
        binding.setOrder(orderEntity);
        binding.setProfile(coverage);
        binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
        binding.testListView.setAdapter(mPointAdapter = new TestPointAdapter());
        // Order matters here. Markers are placed first, and handlePreInstallTP fills pointList
        // before the adapter receives it. When the step is completed, testPointsPre is null, so
        // the adapter shows oldTestPoints.
        initWiFiMap();
        handleProjectDesignDevice();
        handlePreInstallTP();
        mDeviceAdapter.setData(deviceList);
        mPointAdapter.setData(pointList);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so step states changed on other screens show up when the user
        // returns.
        initStepView();
    }

    private void initWiFiMap() {
        // 如果入网后测试阶段为已完成状态，则显示旧数据；否则显示其它阶段的信息
        if (stepEntity.getStepThree() == StepView.STEP_COMPLETED) {
            showTestCompletedView(coverage, oldTestPoints, true);
        }
    }

    private void handlePreInstallTP() {
        // Each pre-install point goes into both lists and gets a marker at its saved x and y. The
        // sequence string becomes the marker index, so a value such as "3" gives index 3, and a
        // non-numeric sequence makes parseInt throw NumberFormatException.
        if (testPointsPre != null && !testPointsPre.isEmpty()) {
            pointList.addAll(testPointsPre);
            pointListBackup.addAll(testPointsPre);
            for (TestPoint testPoint : testPointsPre) {
                Marker tPreMarker = MarkerUtil.getMarker(getContext(), R.drawable.test_marker);
                tPreMarker.setIndex(Integer.parseInt(testPoint.getSequence()));
                tPreMarker.setMarkerType(Marker.MARKER_TP);
                tPreMarker.setObject(testPoint);
                binding.lyHeatMap.setPosition(tPreMarker, testPoint.getX(), testPoint.getY());
            }
        }
    }

    private void handleProjectDesignDevice() {
        // Each device gets a marker whose drawable depends on its device type, indexed by its
        // numeric sequence and tagged MARKER_DEVICE so getTpList skips it.
        if (deviceList.size() > 0) {
            for (NetworkDevice d : deviceList) {
                //获取不同设备类型对应的图片
                int drawableRes = MarkerUtil.getResIdByDeviceType(d.getDeviceType());
                Marker deviceMarker = MarkerUtil.getMarker(getContext(), drawableRes);
                deviceMarker.setIndex(Integer.parseInt(d.getSequence()));
                deviceMarker.setMarkerType(Marker.MARKER_DEVICE);
                deviceMarker.setObject(d);
                binding.lyHeatMap.setPosition(deviceMarker, d.getX(), d.getY());
            }
        }
    }

    /**
     * 初始化页面底部步骤视图
     */
    private void initStepView() {
        // Marks index 3 as the current page of the bar and routes clicks to onItemClick.
        binding.stepView.setCurrentIndex(3).setStepEntity(stepEntity)
                .setOnItemClickListener(this);
    }

    /**
     * 更新步骤状态，状态共有4种
     *
     * @param index 当前步骤索引
     * @param state -1为未完成，0为初始值，1为进行中（仅用于显示绿点提示），2为已完成
     */
    private void updateStepState(int index, int state) {
        // Only stepThree is written, and the updated entity is pushed back to the step bar so it
        // redraws.
        binding.stepView.setStepEntity(stepEntity.setStepThree(state));
    }

    public void showAddTestView(View view) {
        // At most 20 points. With 20 already listed, the user gets a toast instead of the add
        // screen.
        if (mPointAdapter.getCount() < 20) {
            // 跳转到新增点TSRT，把当前添加过的数量告诉新增点界面
            Bundle data = new Bundle();
            data.putInt(INTENT_TOTAL_ADDED, mPointAdapter.getCount());
            Intent intent = new Intent(getActivity(), TrstAddActivity.class);
            intent.putExtra("bundle", data);
            startActivityForResult(intent, REQUEST_ADD_TRST);
        } else {
            Toast.makeText(getActivity(), R.string.nw_unable_add_more_tps, Toast.LENGTH_SHORT).show();
        }
    }

    public void onReset(View view) {
        resetView();
    }

    /**
     * 重置布局
     */
    private void resetView() {
        // Both lists are cleared. Only the pre-install points come back, and only if step one is
        // done. The count passed to removeMarkers depends on which earlier steps are complete. In
        // the two later branches pointListBackup is empty after the clear, so the adapter shows no
        // points.
        isFirstAddTest = true;
        pointList.clear();
        pointListBackup.clear();
        if (testPointsPre != null && isPreTestDone) {
            pointList.addAll(testPointsPre);
            pointListBackup.addAll(testPointsPre);
            //如果项目设计阶段完成，重置时需要加上设备的标记点，一并删除
            if (isConfirmedPlan) {
                binding.lyHeatMap.removeMarkers(deviceList.size() + testPointsPre.size());
            } else {
                binding.lyHeatMap.removeMarkers(testPointsPre.size());
            }
            mPointAdapter.setData(pointList);
        } else if (isConfirmedPlan) {
            binding.lyHeatMap.removeMarkers(deviceList.size());
            mPointAdapter.setData(pointListBackup);
        } else {
            binding.lyHeatMap.removeMarkers(0);
            mPointAdapter.setData(pointListBackup);
        }
    }

    /**
     * 开始测试
     *
     * @param view v
     */
    public void startTest(View view) {
        // The test needs at least one point. A list holding a single point whose position is "-"
        // counts as empty and shows the add-points toast.
        if (!pointList.isEmpty() && !(pointList.size() == 1 && pointList.get(0).getPosition().equals("-"))) {
            binding.scrollviewLayout.scrollTo(0, 0);
            Bundle data = new Bundle();
            // Points come from the heat-map markers, not from pointList, so each carries its
            // marker's current on-screen position.
            data.putParcelableArrayList(INTENT_POINT_LIST, getTpList());
            Intent intent = new Intent(getActivity(), NetworkTestActivity.class);
            intent.putExtra("bundle", data);
            startActivityForResult(intent, REQUEST_START_TEST);
        } else {
            Toast.makeText(getActivity(), R.string.nw_please_add_tps, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * With showComplete true, this shows the user, order, pre-install, design and post-install
     * report sections and swaps the start button for retest. With false, it hides those sections
     * and shows the editable layout again.
     */
    private void showTestCompletedView(WiFiCoverage profile, List<TestPoint> pointList, boolean showComplete) {
        isCompleteTest = showComplete;
        showUserInfo(showComplete);
        showOrderInfo(showComplete);
        showPreTestReport(showComplete);
        showProjectDesign(showComplete);
        if (showComplete) {
            binding.btnStartTest.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyMainContent.setVisibility(View.GONE);
            showPostReport(true, profile, pointList);
        } else {
            binding.btnStartTest.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyMainContent.setVisibility(View.VISIBLE);
            showPostReport(false, null, null);
        }
        binding.setProfile(profile);
        // A null or empty list leaves the adapter's current data untouched.
        if (pointList != null && pointList.size() > 0) {
            mPointAdapter.setData(pointList);
        }
    }

    /**
     * 调用重测（入网后测试）
     */
    public void onRetest(View view) {
        // Marks the step in progress again and deletes the saved stage-3 data. It then returns to
        // the editable view with the reset coverage and pointListBackup, which a test result never
        // replaces.
        updateStepState(3, StepView.STEP_CURRENT);
        //标记删除所有入网后测试数据
        dbManager.deleteAll(3);
        showTestCompletedView(coverage.reset(), pointListBackup, false);
    }

    private void showUserInfo(boolean show) {
        if (show) {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.VISIBLE);
        } else {
            binding.includeUserInfo.lyUserInfo.setVisibility(View.GONE);
        }
    }

    private void showOrderInfo(boolean show) {
        if (show) {
            binding.lyOrderInfo.setVisibility(View.VISIBLE);
        } else {
            binding.lyOrderInfo.setVisibility(View.GONE);
        }
    }

    private void showPreTestReport(boolean show) {
        if (show) {
            // The report comes from a cache entry. When that entry is missing, the section's
            // visibility is left as it was.
            pretestReportConfig = (ReportConfig) cacheUtil.getAsObject("cache_config_pre");
            if (pretestReportConfig != null) {
                binding.lyPretestReport.setConfig(pretestReportConfig);
                binding.lyPretestReport.setVisibility(View.VISIBLE);
            }
        } else {
            binding.lyPretestReport.setVisibility(View.GONE);
        }
    }

    private void showProjectDesign(boolean show) {
        if (show) {
            designReportConfig = (ReportConfig) cacheUtil.getAsObject("cache_config_design");
            if (designReportConfig != null) {
                binding.lyDesignReport.setConfig(designReportConfig);
                binding.lyDesignReport.setVisibility(View.VISIBLE);
            }
        } else {
            binding.lyDesignReport.setVisibility(View.GONE);
        }
    }

    private void showPostReport(boolean show, WiFiCoverage profile, List<TestPoint> pointList) {
        if (show) {
            // With no points, nothing changes, not even the section's visibility.
            if (pointList == null || pointList.size() < 1) return;
            postReportConfig = new ReportConfig()
                    .setTitle(getString(R.string.post_install_test_plan))
                    .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                    .setDevices(deviceList)
                    .setTestPoints(pointList)
                    .setHasFamily(true)
                    .setNoShowDeviceTable(true);
            // Coverage rate and heat-map image are added only when a profile is supplied. The
            // retest path passes null here.
            if (profile != null) {
                postReportConfig = postReportConfig.setCoverage(profile.getReliableRate())
                        .setMapImg(profile.getWifiMap());
            }
            binding.lyPostReport.setConfig(postReportConfig);
            binding.lyPostReport.setVisibility(View.VISIBLE);
        } else {
            binding.lyPostReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_TRST) {
                // Without a TestPoint extra, point is null and gets added as is. A missing count
                // defaults to 0, so nothing is appended.
                TestPoint point = data.getParcelableExtra(INTENT_TEST_POINT);
                int count = data.getIntExtra(INTENT_TEST_COUNT, 0);
                // Only the first add since creation or reset rebuilds the lists from the
                // pre-install points. Any other points loaded earlier are dropped.
                if (isFirstAddTest) {
                    isFirstAddTest = false;
                    pointList.clear();
                    pointListBackup.clear();
                    if (testPointsPre != null) {
                        pointList.addAll(testPointsPre);
                        pointListBackup.addAll(testPointsPre);
                    }
                }
                // The same TestPoint object is appended count times, each copy with its own
                // marker.
                for (int i = 0; i < count; i++) {
                    pointList.add(point);
                    pointListBackup.add(point);
                    Marker pointMarker = MarkerUtil.getMarker(getContext(), R.drawable.test_marker);
                    pointMarker.setMarkerType(Marker.MARKER_TP);
                    pointMarker.setObject(point);
                    // The index is the list size after appending. For example, with 2 pre-install
                    // points and count 3, the new markers get indexes 3, 4 and 5.
                    pointMarker.setIndex(pointList.size());
                    pointMarker.setParentView(binding.lyHeatMap);
                    binding.lyHeatMap.addMarker(pointMarker);
                }
                mPointAdapter.setData(pointList);
            }
            if (requestCode == REQUEST_START_TEST) {
                // Without a completed design step, coverage keeps its own rate and map.
                if (designCoverage != null) {
                    coverage.setReliableRate(designCoverage.getReliableRate());
                    coverage.setWifiMap(designCoverage.getWifiMap());
                }
                // pointList becomes the tested list returned by the activity. pointListBackup
                // keeps the points from before the test, and retest restores those.
                pointList = data.getParcelableArrayListExtra(INTENT_TEST_POINT);
                showTestCompletedView(coverage, pointList, true);
                // Points and coverage are saved under stage 3 before the step is marked completed.
                savePostInstallData(coverage, pointList);
                //测试完成，更新步骤状态为已完成
                updateStepState(3, StepView.STEP_COMPLETED);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Leaving an unfinished test marks this step undone. Position 2 opens project design, and
        // any other position opens the pre-install test. Both finish the current activity.
        if (!isCompleteTest) {
            updateStepState(3, StepView.STEP_UNDO);
        }
        if (position == 2) {
            new ActivityStartEvent().setFinishCurrentActivity(true)
                    .setTargetActivityCls(ProjectDesignActivity.class)
                    .send();
        } else {
            new ActivityStartEvent().setFinishCurrentActivity(true)
                    .setTargetActivityCls(PreInstallTestActivity.class)
                    .send();
        }
    }

    /**
     * Each marker's object is the same TestPoint instance held in the point lists, so writing the
     * marker's x and y here also changes those list entries.
     */
    public ArrayList<TestPoint> getTpList() {
        ArrayList<TestPoint> points = new ArrayList<>();
        List<Marker> childs = binding.lyHeatMap.getMarkers();
        for (Marker c : childs) {
            if (c.getMarkerType() == Marker.MARKER_TP) {
                TestPoint point = (TestPoint) c.getObject();
                point.setX(c.getX());
                point.setY(c.getY());
                points.add(point);
            }
        }
        return points;
    }

    private void savePostInstallData(WiFiCoverage coverage, List<TestPoint> pointList) {
        // Each point is saved under stage 3, then the coverage.
        for (TestPoint tp : pointList) {
            dbManager.saveTP(tp, 3);
        }
        dbManager.saveCoverage(coverage, 3);
    }

    /**
     * An unfinished test asks for confirmation first. Only the dialog's positive button continues.
     */
    public void onConfirmedPress() {
        if (isCompleteTest) {
            startNextPage();
        } else {
            showAlertDialog(null, getString(R.string.postinstall_undone_skip_step),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startNextPage();
                        }
                    });
        }
    }

    private void startNextPage() {
        // Marks the order as saved and drops both cached report configs, then opens
        // OrderInfoActivity with FLAG_ACTIVITY_CLEAR_TOP.
        dbManager.updateOrderEntityToSave();
        cacheUtil.remove("cache_config_pre");
        cacheUtil.remove("cache_config_design");
        new ActivityStartEvent().setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setTargetActivityCls(OrderInfoActivity.class)
                .send();
    }
}
