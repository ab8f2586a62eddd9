/*
 * Runs the pre-install network test when the order has no room plan. The user adds test points,
 * each add returning a point and a repeat count, and the points are listed through an adapter.
 * Starting the test sends the list out and expects tested points back. Two lists are shared across
 * the handlers: pointList holds what is shown and tested, and pointListBackup keeps the points as
 * they were added. On a result, both lists are stored in the database and a report config is
 * cached, and step one of the step bar is marked complete. Retest undoes those writes and restores
 * the editable view. Moving to later steps first asks for confirmation while step one is not
 * complete.
 */
package com.zenritor.network.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.TestPointAdapter;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityPreInstallNoRoomBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 安装前无房型图测试
 */
public class PreInstallNoRoomActivity extends BasicActivity implements StepView.OnItemClickListener {

    private static final String TAG = "PreInstallNoRoomActivity";
    public static final String INTENT_TEST_POINT = "test_point";
    public static final String INTENT_TEST_COUNT = "test_count";
    public static final String INTENT_TOTAL_ADDED = "total_added";
    public static final String INTENT_POINT_LIST = "test_point_list";

    public static final int REQUEST_ADD_TRST = 2;
    public static final int REQUEST_START_TEST = 3;

    private ActivityPreInstallNoRoomBinding binding;
    private TestPointAdapter mPointAdapter;
    /**
     * Replaced by the returned list after a test completes, so after that it can differ from
     * pointListBackup.
     */
    private List<TestPoint> pointList = new ArrayList<>();
    /**
     * Keeps the points in the order they were added. Retest restores from it, and it is saved
     * separately under record type 4.
     */
    private List<TestPoint> pointListBackup = new ArrayList<>();
    /**
     * While true, the next added point first clears both lists. Reset sets it back to true.
     */
    private boolean isFirstAddTest = true;
    private DbManager dbManager;
    private OrderEntity orderEntity;
    @Inject
    SimpleCacheUtil cacheUtil;
    @Inject
    StepEntity stepEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_install_no_room);
        bindTopBar(binding.topBar);

        dbManager = DbManager.getManager();
        // Uses the latest stored order, which is bound to the layout for the order details.
        orderEntity = DataSupport.findLast(OrderEntity.class);
        binding.setOrder(orderEntity);

        binding.testListView.setAdapter(mPointAdapter = new TestPointAdapter());
        mPointAdapter.setData(pointList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the step bar shows stepEntity's current state, with index
        // 1 as the current step.
        binding.stepView.setCurrentIndex(1).setStepEntity(stepEntity).setOnItemClickListener(this);

    }

    /**
     * 点击添加测试页面
     */
    public void showAddTestView(View view) {
        // At most 20 points can be listed. The current count is sent so the add screen knows how
        // many already exist.
        if (mPointAdapter.getCount() < 20) {
            Bundle bundle = new Bundle();
            bundle.putInt(INTENT_TOTAL_ADDED, mPointAdapter.getCount());
            new ActivityStartEvent().setBundle(bundle)
                    .setRequestCode(REQUEST_ADD_TRST)
                    .setTargetActivityCls(TrstAddActivity.class)
                    .send();
        } else {
            Toast.makeText(this, R.string.nw_unable_add_more_tps, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 重置测试点
     */
    public void reset(View view) {
        // Only the lists, the first-add flag and the adapter are reset here. The step bar, the
        // cache and the database are left unchanged.
        pointList.clear();
        pointListBackup.clear();
        isFirstAddTest = true;
        mPointAdapter.setData(pointList);
    }

    /**
     * 开始测试
     */
    public void startTest(View view) {
        // A list holding just one point whose position is "-" is treated the same as an empty
        // list.
        if (pointList.isEmpty() || (pointList.size() == 1 && pointList.get(0).getPosition()
                .equals("-"))) {
            Toast.makeText(this, R.string.nw_please_add_tps, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The cast only works because pointList is always an ArrayList, both from its initializer
        // and from the result intent.
        bundle.putParcelableArrayList(INTENT_POINT_LIST, (ArrayList<TestPoint>) pointList);
        new ActivityStartEvent().setBundle(bundle)
                .setRequestCode(REQUEST_START_TEST)
                .setTargetActivityCls(NetworkTestActivity.class)
                .send();
    }

    /**
     * 显示测试完成界面
     */
    private void showTestCompletedView(List<TestPoint> pointList, boolean isShow) {
        showUserInfo(isShow);
        showOrderInfo(isShow);
        // The completed view hides adding and the action buttons and offers only retest. A null or
        // empty list leaves the adapter showing its current data.
        if (isShow) {
            Toast.makeText(this, R.string.nw_testing_completed, Toast.LENGTH_SHORT).show();
            binding.txtAdd.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyActionButton.setVisibility(View.GONE);
            if (pointList != null && !pointList.isEmpty()) {
                mPointAdapter.setData(pointList);
            }
        } else {
            binding.txtAdd.setVisibility(View.VISIBLE);
            binding.btnStartTest.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyActionButton.setVisibility(View.VISIBLE);
            // Shows the points as they were added, not the tested results.
            mPointAdapter.setData(pointListBackup);

        }
    }

    /**
     * 重测
     */
    public void retest(View view) {
        // Order: restore the editable UI, put step one back to 1, reset step three only if it was
        // set, then drop the cached report and stored records. The test is started with the
        // points shown, not the last results.
        pointList = new ArrayList<>(pointListBackup);
        showTestCompletedView(null, false);
        updateStepState(1, StepView.STEP_CURRENT);
        if (stepEntity.getStepThree() != StepView.STEP_NORMAL) {
            updateStepState(3, StepView.STEP_NORMAL);
        }
        cacheUtil.remove("cache_config_pre");
        // These clear the record types written by savePreInstallData (1 and 4), plus type 3.
        dbManager.deleteAll(1);
        dbManager.deleteAllTP(4);
        dbManager.deleteAll(3);
    }

    /**
     * 显示用户信息
     */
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_TRST) {
                // The add screen returns one point and a repeat count. With count 0 or a missing
                // extra, nothing is added.
                TestPoint point = data.getParcelableExtra(INTENT_TEST_POINT);
                int count = data.getIntExtra(INTENT_TEST_COUNT, 0);
                if (isFirstAddTest) {
                    isFirstAddTest = false;
                    pointList.clear();
                    pointListBackup.clear();
                }
                try {
                    for (int i = 0; i < count; i++) {
                        // Each repetition is a separate clone. The same clone object goes into
                        // both lists, so changing one list's entries changes the other's. Example:
                        // count 3 adds three clones to each list.
                        TestPoint testPoint = (TestPoint) point.clone();
                        pointList.add(testPoint);
                        pointListBackup.add(testPoint);
                    }

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                mPointAdapter.setData(pointList);
            }
            if (requestCode == REQUEST_START_TEST) {
                // The tested list comes back under the same key used for a single added point. It
                // replaces pointList but leaves the backup untouched.
                pointList = data.getParcelableArrayListExtra(INTENT_TEST_POINT);
                showTestCompletedView(pointList, true);
                // Saving must follow the assignment above so that the tested points, not the
                // pre-test ones, are stored and reported.
                savePreInstallData();
                updateStepState(1, StepView.STEP_COMPLETED);
            }
        }
    }

    @Override
    public void onTopBarRightClick(View rightItemView) {
        onNextStep(ProjectDesignActivity.class);
    }

    private void savePreInstallData() {
        // Tested points are stored as type 1 and the as-added backup as type 4. Retest deletes
        // these same types.
        for (TestPoint point : pointList) {
            dbManager.saveTP(point, 1);
        }
        for (TestPoint tpBackup : pointListBackup) {
            dbManager.saveTP(tpBackup, 4);
        }
        ReportConfig config = new ReportConfig()
                .setTitle(getString(R.string.nw_preload_test_report))
                .setTestPoints(pointList)
                .setHasFamily(false);
        // Retest removes this same key.
        cacheUtil.put("cache_config_pre", config);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Step-bar positions 2 and 3 lead to project design and post-install. Any other position
        // is ignored.
        if (position == 2) {
            onNextStep(ProjectDesignActivity.class);
        } else if (position == 3) {
            onNextStep(PostInstallActivity.class);
        }
    }

    /**
     * Only steps 1 and 3 are handled; any other step number does nothing. The setter's return
     * value is handed back to the step view so it shows the change.
     */
    private void updateStepState(int step, int status) {
        switch (step) {
            case 1:
                binding.stepView.setStepEntity(stepEntity.setStepOne(status));
                break;
            case 3:
                binding.stepView.setStepEntity(stepEntity.setStepThree(status));
                break;
        }
    }

    private void onNextStep(Class<?> targetActivityCls) {
        // Skipping ahead without a completed step one needs confirmation. Confirming marks step
        // one as undone and then opens the target page.
        if (stepEntity.getStepOne() != StepView.STEP_COMPLETED) {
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

    private void startNextPage(Class<?> targetActivityCls) {
        new ActivityStartEvent().setTargetActivityCls(targetActivityCls)
                .send();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears every sticky event on the default bus each time this screen pauses, not only
        // events posted by this screen.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
