/*
 * Drives the third step of a no-visit install flow, where test points are gathered, sent to a test
 * activity and shown as a report. onCreate injects the cache and step state and loads the order
 * and stored points, and onCreateView then binds them to two adapters. Adding points and running
 * tests go through startActivityForResult, and onActivityResult merges the results back. pointList
 * holds the points shown, and pointListBackup is a parallel copy used for reset and retest.
 * showTestCompletedView switches the layout between editing and report mode, and onConfirmedPress
 * leads on to the order page.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.TrstAddActivity;
import com.zenritor.network.app.adapter.NetworkDeviceAdapter;
import com.zenritor.network.app.adapter.TestPointAdapter;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.FragmentPostInstallNoRoomBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.komectinnet.event.DispatchEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 免上门模式下 测试调试
 */

public class PostInstallNoRoomFragment extends BaseFragment implements StepView.OnItemClickListener {

    public static final String INTENT_TEST_POINT = "test_point";
    public static final String INTENT_TEST_COUNT = "test_count";
    public static final String INTENT_TOTAL_ADDED = "total_added";
    public static final String INTENT_POINT_LIST = "test_point_list";
    /**
     * Request codes that onActivityResult uses to tell a returned point addition from a finished
     * test run.
     */
    public static final int REQUEST_ADD_TRST = 2;
    public static final int REQUEST_START_TEST = 3;

    private FragmentPostInstallNoRoomBinding binding;
    private NetworkDeviceAdapter mDeviceAdapter;
    private TestPointAdapter mPointAdapter;
    private List<NetworkDevice> deviceList = new ArrayList<>();
    private List<TestPoint> pointList = new ArrayList<>();
    /**
     * Gets every point added to pointList while editing, so that a retest can restart from the
     * entered points rather than from the returned results.
     */
    private List<TestPoint> pointListBackup = new ArrayList<>();
    private List<TestPoint> testPointsPre; //上门方案测试点
    private List<TestPoint> oldTestPoints; //暂存的本步骤测试点
    /**
     * Cleared after the first returned addition, so that only that addition replaces the list with
     * the plan points; resetView sets it again.
     */
    private boolean isFirstAddTest = true; //是否第一次添加测试点
    private boolean isConfirmedPlan;
    private boolean isPreTestDone;
    /**
     * Set only by showTestCompletedView; it decides whether onConfirmedPress asks before leaving
     * and whether a step click marks this step undone.
     */
    private boolean isCompleteTest;
    private DbManager dbManager;
    private OrderEntity orderEntity;
    private ReportConfig pretestReportConfig;
    private ReportConfig designReportConfig;
    private ReportConfig postReportConfig;
    @Inject SimpleCacheUtil cacheUtil;
    @Inject StepEntity stepEntity;

    public static PostInstallNoRoomFragment newInstance() {
        return new PostInstallNoRoomFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because stepEntity and cacheUtil are null until it runs and
        // the next lines read stepEntity.
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        if (stepEntity.getStepThree() == StepView.STEP_NORMAL) {
            stepEntity.setStepThree(StepView.STEP_CURRENT);
        }
        // Runs before onCreateView, which binds orderEntity and the lists that initData fills.
        initData();
    }

    private void initData() {
        orderEntity = DataSupport.findLast(OrderEntity.class);
        isPreTestDone = stepEntity.getStepOne() == StepView.STEP_COMPLETED;
        isConfirmedPlan = stepEntity.getStepTwo() == StepView.STEP_COMPLETED;
        // Points stored under key 3 are the ones savePostInstallData writes and onRetest deletes,
        // so they exist only after a finished run.
        oldTestPoints = dbManager.getTestPoint(3);
        deviceList = dbManager.getDeviceList(2);
        if (stepEntity.getStepThree() == StepView.STEP_COMPLETED) {
            // A completed step shows its saved results, and testPointsPre stays null, so
            // handlePreInstallTP adds nothing more.
            pointList = oldTestPoints;
        } else if (isPreTestDone) {
            testPointsPre = dbManager.getTestPoint(4);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_install_no_room,
                container, false);
        binding.setFrag(this);
        binding.setOrder(orderEntity);
        binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
        binding.testListView.setAdapter(mPointAdapter = new TestPointAdapter());
        // Must run after both adapters are created, because the completed view calls
        // mPointAdapter.setData; the lines below then set the data again.
        handlePreInstallTP();
        mDeviceAdapter.setData(deviceList);
        mPointAdapter.setData(pointList);
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        initStepView();
    }

    /**
     * 处理免上门方案测试点
     */
    private void handlePreInstallTP() {
        if (stepEntity.getStepThree() == StepView.STEP_COMPLETED) {
            showTestCompletedView(oldTestPoints, true);
        }
        // With two plan points, pointList and pointListBackup each start with those two, and later
        // additions are appended after them.
        if (testPointsPre != null && !testPointsPre.isEmpty()) {
            pointList.addAll(testPointsPre);
            pointListBackup.addAll(testPointsPre);
        }
    }

    private void initStepView() {
        binding.stepView
                .setCurrentIndex(3)
                .setStepEntity(stepEntity)
                .setOnItemClickListener(this);
    }

    // 无论 step 为何值，都只更新第三步的状态
    private void updateStepState(int step, int state) {
        binding.stepView.setStepEntity(stepEntity.setStepThree(state));
    }

    @Subscribe
    @Override public void onDispatchEvent(DispatchEvent event) {
    }

    /**
     * 增加测试点
     */
    public void showAddTestView(View view) {
        // Caps the list at 20 points, and the current count is passed on to the add screen.
        if (mPointAdapter.getCount() < 20) {
            Bundle bundle = new Bundle();
            bundle.putInt(INTENT_TOTAL_ADDED, mPointAdapter.getCount());
            Intent intent = new Intent(getActivity(), TrstAddActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, REQUEST_ADD_TRST);
        } else {
            Toast.makeText(getActivity(), R.string.nw_unable_add_more_tps, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重置测试点
     */
    public void onReset(View view) {
        resetView();
    }

    /**
     * Restores the plan points when step one is done. Otherwise, with a confirmed plan, the adapter
     * gets pointListBackup, which was cleared just above; without one the adapter is left as it is.
     */
    private void resetView() {
        isFirstAddTest = true;
        pointList.clear();
        pointListBackup.clear();
        if (testPointsPre != null && isPreTestDone) {
            pointList.addAll(testPointsPre);
            pointListBackup.addAll(testPointsPre); //重置时显示上门方案的备份测试点
            mPointAdapter.setData(pointList);
        } else if (isConfirmedPlan) {
            mPointAdapter.setData(pointListBackup);
        }
    }

    /**
     * 开始测试
     */
    public void startTest(View view) {
        // A list whose only point has position "-" counts as empty, as does a list with no points.
        if (pointList.isEmpty() || (pointList.size() == 1 && pointList.get(0).getPosition().equals("-"))) {
            Toast.makeText(getActivity(), R.string.nw_please_add_tps, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The cast needs pointList to be an ArrayList at runtime; the lists assigned in this class
        // are either created here or returned by getParcelableArrayListExtra.
        bundle.putParcelableArrayList(INTENT_POINT_LIST, (ArrayList<? extends Parcelable>) pointList);
        Intent intent = new Intent(getActivity(), NetworkTestActivity.class);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_START_TEST);
    }

    private void showTestCompletedView(List<TestPoint> pointList, boolean completed) {
        isCompleteTest = completed;
        showUserInfo(completed);
        showOrderInfo(completed);
        showPreTestReport(completed);
        showProjectDesign(completed);
        // Completed mode hides the add, action and main content views, shows the retest button and
        // scrolls back to the top.
        if (completed) {
            showPostReport(true, pointList);
            binding.txtAdd.setVisibility(View.GONE);
            binding.lyActionButton.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyMainContent.setVisibility(View.GONE);
            mPointAdapter.setData(pointList);
            binding.scrollviewLayout.scrollTo(0, 0); //滚动到顶部
        } else {
            showPostReport(false, null);
            binding.txtAdd.setVisibility(View.VISIBLE);
            binding.lyActionButton.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyMainContent.setVisibility(View.VISIBLE);
            mPointAdapter.setData(pointList);
        }
    }

    /**
     * 重新测试
     */
    public void onRetest(View view) {
        updateStepState(3, StepView.STEP_CURRENT);
        dbManager.deleteAll(3);
        // The test is started with the points shown, not the last results.
        pointList = new ArrayList<>(pointListBackup);
        // Passing false hides the four report sections and the post report, and restores the
        // editing controls.
        showTestCompletedView(pointListBackup, false);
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
            // Reads the report config cached under this key; if none is cached, the section keeps
            // its previous visibility.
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

    private void showPostReport(boolean show, List<TestPoint> pointList) {
        if (show) {
            // With a null or empty list the post report is neither rebuilt nor made visible.
            if (pointList == null || pointList.size() < 1) return;
            postReportConfig = new ReportConfig()
                    .setTitle(getString(R.string.post_install_test_plan))
                    .setTestPoints(pointList)
                    .setHasFamily(false)
                    .setNoShowDeviceTable(true);
            binding.lyPostReport.setConfig(postReportConfig);
            binding.lyPostReport.setVisibility(View.VISIBLE);
        } else {
            binding.lyPostReport.setVisibility(View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled screen leaves the lists
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_TRST) {
                TestPoint point = data.getParcelableExtra(INTENT_TEST_POINT);
                int count = data.getIntExtra(INTENT_TEST_COUNT, 0);
                if (isFirstAddTest) {
                    isFirstAddTest = false;
                    pointList.clear();
                    pointListBackup.clear();
                    if (testPointsPre != null) {
                        pointList.addAll(testPointsPre);
                        pointListBackup.addAll(testPointsPre);
                    }
                }
                // The same point object is added count times to both lists; with two plan points
                // and a count of 3, the first addition gives five entries.
                for (int i = 0; i < count; i++) {
                    pointList.add(point);
                    pointListBackup.add(point);
                }
                mPointAdapter.setData(pointList);
            }
            if (requestCode == REQUEST_START_TEST) {
                // The returned results replace pointList, so they are what appears in the report
                // and what gets saved.
                pointList = data.getParcelableArrayListExtra(INTENT_TEST_POINT);
                showTestCompletedView(pointList, true);
                savePostInstallData(pointList);
                // Only the third step is changed, because updateStepState ignores its step
                // argument.
                updateStepState(3, StepView.STEP_COMPLETED);
            }
        }
    }

    @Override public void onItemClick(View view, int position) {
        if (!isCompleteTest) {
            // Leaving before the test is finished marks this step as undone.
            updateStepState(2, StepView.STEP_UNDO);
        }
        // Position 2 opens the plan design screen, and any other position opens the pre-install
        // screen; the current activity is finished in both cases.
        if (position == 2) {
            new ActivityStartEvent().setFinishCurrentActivity(true)
                    .setTargetActivityCls(ProjectDesignActivity.class).send();
        } else {
            new ActivityStartEvent().setFinishCurrentActivity(true)
                    .setTargetActivityCls(PreInstallNoRoomActivity.class).send();
        }
    }

    private void savePostInstallData(List<TestPoint> testPoints) {
        for (TestPoint dt : testPoints) {
            dbManager.saveTP(dt, 3);
        }
    }

    /**
     * 点击按钮
     */
    public void onConfirmedPress() {
        // An unfinished test needs confirmation in a dialog before the flow moves on.
        if (isCompleteTest) {
            startNextPage();
        } else {
            showAlertDialog(null, getString(R.string.postinstall_undone_skip_step),
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            startNextPage();
                        }
                    });
        }
    }

    /**
     * 进入下一页面
     */
    private void startNextPage() {
        // The order is saved, and the two cached report configs read by the show methods are
        // removed, before OrderInfoActivity is opened with FLAG_ACTIVITY_CLEAR_TOP.
        dbManager.updateOrderEntityToSave();
        cacheUtil.remove("cache_config_pre");
        cacheUtil.remove("cache_config_design");
        new ActivityStartEvent().setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setTargetActivityCls(OrderInfoActivity.class).send();
    }
}
