/*
 * Drives the second step of a three-step flow: the user builds a list of network devices, confirms
 * it as a plan, then moves on to a post-install screen. On creation it loads the last stored order
 * and any devices saved under key 2, and if devices exist it opens straight into the confirmed
 * view. Devices come back one at a time from DeviceAddActivity through onActivityResult.
 * Confirming saves them to the database and a report config to the cache, and redesigning deletes
 * both. The isConfirmedPlan flag, set only by showCompletedView, decides whether leaving the step
 * needs a confirmation dialog.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.adapter.NetworkDeviceAdapter;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.FragmentSimpProjectDesignBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.komectinnet.event.DispatchEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.SimpleCacheUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class SimpProjectDesignFragment extends BaseFragment implements StepView.OnItemClickListener {
    private FragmentSimpProjectDesignBinding binding;
    public static final String INTENT_ADD_DEVICE = "network_device";
    public static final int REQUEST_ADD_DEVICE = 0x01;
    private ArrayList<NetworkDevice> deviceList = new ArrayList<>();
    private NetworkDeviceAdapter mDeviceAdapter;
    /**
     * True until the first device returns from DeviceAddActivity. That first result clears the
     * list, so devices loaded from the database in initData are replaced rather than extended.
     */
    private boolean isFirstAddDevice = true;
    private boolean isConfirmedPlan; // 是否确认方案

    @Inject SimpleCacheUtil cacheUtil;
    @Inject
    StepEntity stepEntity;
    private DbManager dbManager;
    private OrderEntity orderEntity;

    public static SimpProjectDesignFragment newInstance() {
        return new SimpProjectDesignFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        dbManager = DbManager.getManager();
        // Moves step two from normal to current on entry, but leaves completed or undo states
        // alone so a returning user keeps them.
        if (stepEntity.getStepTwo() == StepView.STEP_NORMAL) stepEntity.setStepTwo(StepView.STEP_CURRENT);

        // Must run here, before onCreateView, because the view binds orderEntity and reads
        // deviceList.
        initData();
    }

    private void initData() {
        orderEntity = DataSupport.findLast(OrderEntity.class);
        List<NetworkDevice> devices = dbManager.getDeviceList(2);
        // An empty query keeps the field's own empty list, so onCreateView then shows the
        // unconfirmed view.
        if (!devices.isEmpty()) deviceList = (ArrayList<NetworkDevice>) devices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simp_project_design, container, false);
        binding.setFrag(this);
        binding.setOrder(orderEntity);

        // Stored devices are only written by saveProjectDesignData, so finding them reopens the
        // confirmed state and sets isConfirmedPlan to true.
        if (!deviceList.isEmpty()) showCompletedView(true);

        binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
        mDeviceAdapter.setData(deviceList);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume so step states changed while another screen was on top are redrawn;
        // binding must already exist from onCreateView.
        initStepView();
    }

    private void initStepView() {
        // Index 2 marks this step as current, so StepView ignores clicks on step two and only
        // reports 1 or 3 to onItemClick.
        binding.stepView.setCurrentIndex(2).setStepEntity(stepEntity).setOnItemClickListener(this);
    }

    private void updateStepState(int index, int status) {
        switch (index) {
            case 2:
                binding.stepView.setStepEntity(stepEntity.setStepTwo(status));
                break;
            case 3:
                binding.stepView.setStepEntity(stepEntity.setStepThree(status));
                break;
        }
    }

    private void resetView() {
        deviceList.clear();
        isFirstAddDevice = true;
        mDeviceAdapter.setData(deviceList);
    }

    public void showAddDeviceView(View view) {
        // The adapter count caps the list at twelve: with 11 devices one more can be added, while
        // at 12 a toast shows instead.
        if (mDeviceAdapter.getCount() < 12) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_network_design", true);
            Intent intent = new Intent(getActivity(), DeviceAddActivity.class);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, REQUEST_ADD_DEVICE);
        } else Toast.makeText(getActivity(), R.string.unable_add_more_devices, Toast.LENGTH_SHORT).show();
    }

    public void reviews(View view) {
        // && binds tighter than ||, so this rejects an empty list or a list whose only device is
        // named "-". A list of two devices where one is "-" passes.
        if (deviceList.isEmpty() || deviceList.size() == 1 && deviceList.get(0).getDeviceName().equals("-")) {
            Toast.makeText(getActivity(), R.string.nw_please_add_device, Toast.LENGTH_SHORT).show();
            return;
        }

        // Order matters: showCompletedView sets isConfirmedPlan, and saveProjectDesignData then
        // persists the list so a later onCreate restores the confirmed view.
        updateStepState(2, StepView.STEP_COMPLETED);
        showCompletedView(true);

        saveProjectDesignData();
    }

    private void showCompletedView(boolean isShow) {
        isConfirmedPlan = isShow;
        showUserInfo(isShow);
        showOrderInfo(isShow);
        if (isShow) {
            binding.btnStartTest.setVisibility(View.GONE);
            binding.btnRetest.setVisibility(View.VISIBLE);
            binding.lyActionButton.setVisibility(View.GONE);
            binding.lyCmpActionButton.setVisibility(View.VISIBLE);
        } else {
            binding.btnStartTest.setVisibility(View.VISIBLE);
            binding.btnRetest.setVisibility(View.GONE);
            binding.lyActionButton.setVisibility(View.VISIBLE);
            binding.lyCmpActionButton.setVisibility(View.GONE);
        }
    }

    public void onRedesign(View view) {
        // 第二步改为当前，第三步置为正常
        updateStepState(2, StepView.STEP_CURRENT);
        if (stepEntity.getStepThree() != StepView.STEP_NORMAL)
            updateStepState(3, StepView.STEP_NORMAL);

        showCompletedView(false);

        // Clears what is stored under keys 2 and 3 and the cached report config, so the next
        // onCreate opens unconfirmed. The in-memory deviceList is kept, so the list stays on
        // screen for editing.
        dbManager.deleteAll(2);
        dbManager.deleteAll(3);
        cacheUtil.remove("cache_config_design");
    }

    private void showUserInfo(boolean isShow) {
        if (isShow) binding.includeUserInfo.lyUserInfo.setVisibility(View.VISIBLE);
        else binding.includeUserInfo.lyUserInfo.setVisibility(View.GONE);
    }

    private void showOrderInfo(boolean isShow) {
        if (isShow) binding.lyOrderInfo.setVisibility(View.VISIBLE);
        else binding.lyOrderInfo.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_DEVICE) {
                NetworkDevice device = data.getParcelableExtra(INTENT_ADD_DEVICE);
                if (isFirstAddDevice) {
                    isFirstAddDevice = false;
                    deviceList.clear();
                }
                deviceList.add(device);
                mDeviceAdapter.setData(deviceList);
            }
        }
    }

    public void onNextStep() {
        Intent intent = new Intent(getActivity(), PostInstallActivity.class);
        if (isConfirmedPlan) {
            getActivity().startActivity(intent);
        } else {
            showAlertDialog(null, getString(R.string.unconfirmed_skip_step), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onDispatchEvent(DispatchEvent mBaseEvent) {

    }

    /**
     *  方案设计完成后，将方案界面需要的数据保存到本地
     */
    private void saveProjectDesignData() {
        // Each device is written under key 2, the same key that initData reads back and onRedesign
        // deletes.
        for (NetworkDevice device : deviceList) {
            dbManager.saveDevice(device, 2);
        }

        ReportConfig config = new ReportConfig()
                .setTitle(getString(R.string.intelligent_networking_scheme))
                .setMapTitle(getString(R.string.nw_network_design))
                .setDevices(deviceList)
                .setHasFamily(false);
        cacheUtil.put("cache_config_design", config);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!isConfirmedPlan) updateStepState(2, StepView.STEP_UNDO);
        // StepView never reports 2 here, so any position other than 3 is step one, which goes
        // back.
        if (position == 3) {
            onNextStep();
        } else getActivity().onBackPressed();
    }
}
