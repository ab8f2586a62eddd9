/*
 * Shows a network test report for one order, built from the order passed in the launching intent
 * and from records read through DbManager. onCreate binds the layout, loads the order, gives its
 * id to the database manager and then fills four sections in a fixed order: pre-install test,
 * networking design, post-install test and building info. Each report section queries DbManager
 * for one stage number (1, 2 or 3), builds a ReportConfig from that data and hides the section
 * when the query finds nothing. Whether the order has a plan city decides if a section gets family
 * data and the coverage figures or map images.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityNwReportBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 网络测试报告
 */

public class ReportActivity extends BasicActivity {

    ActivityNwReportBinding binding;
    DbManager dbManager;
    private OrderEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding's view tree must exist before the top bar is bound and AutoUtils rescales
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_report);
        bindTopBar(binding.topBar);
        AutoUtils.autoSize(binding.getRoot());
        dbManager = DbManager.getManager();

        binding.layoutUserInfo.lyUserInfo.setVisibility(View.VISIBLE);
        // The show methods below all read entity, so the launching intent is expected to carry
        // this extra.
        if (getIntent().hasExtra("bundle")) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            entity = (OrderEntity) bundle.getSerializable("order_entity");
            binding.setProfile(entity);
            // The order id is set before the stage queries in the show methods run.
            dbManager.setOrderId(entity.getId());
        }

        showPreTestReport();
        showProjectDesign();
        showPostReport();
        showBuildingInfo();

    }

    private void showBuildingInfo() {
        // TextUtils.isEmpty treats both null and "" as empty, so an order with no plan city hides
        // the building block.
        if (TextUtils.isEmpty(entity.getPlanCity()))
            binding.layoutBuildingInfo.lyBuildingInfo.setVisibility(View.GONE);
        else
            binding.layoutBuildingInfo.lyBuildingInfo.setVisibility(View.VISIBLE);
    }

    private void showPreTestReport() {
        List<NetworkDevice> deviceList = dbManager.getDeviceList(1);
        List<TestPoint> tpList = dbManager.getTestPoint(1);
        // Stage 1 data of either kind makes the section visible; for example, 0 devices and 3 test
        // points still shows it.
        if (deviceList.size() > 0 || tpList.size() > 0) {
            ReportConfig config;
            // Without a plan city the config gets no device list and no family flag, and coverage
            // is not looked up at all.
            if (TextUtils.isEmpty(entity.getPlanCity()))
                config = new ReportConfig()
                        .setTitle(getString(R.string.preinstall_test_report))
                        .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                        .setTestPoints(tpList)
                        .setHasFamily(false);
            else {
                config = new ReportConfig()
                        .setTitle(getString(R.string.preinstall_test_report))
                        .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                        .setDevices(deviceList)
                        .setTestPoints(tpList)
                        .setHasFamily(true);
                WiFiCoverage coverage = dbManager.getCoverage(1);
                // With no stored coverage for stage 1, the config keeps its title, devices and
                // test points but gets no reliability rate and no map image.
                if (coverage != null)
                    config = config.setCoverage(coverage.getReliableRate())
                            .setMapImg(coverage.getWifiMap());
            }
            binding.lyPretestReport.setConfig(config);
            binding.lyPretestReport.setVisibility(View.VISIBLE);
        } else {
            binding.lyPretestReport.setVisibility(View.GONE);
        }
    }

    private void showProjectDesign() {
        List<NetworkDevice> deviceList = dbManager.getDeviceList(2);
        // The design section depends only on stage 2 devices, and it carries no test points.
        if (deviceList.size() > 0) {
            ReportConfig config;
            if (TextUtils.isEmpty(entity.getPlanCity()))
                config = new ReportConfig()
                        .setTitle(getString(R.string.intelligent_networking_scheme))
                        .setMapTitle(getString(R.string.nw_network_design))
                        .setDevices(deviceList)
                        .setHasFamily(false);
            else {
                config = new ReportConfig()
                        .setTitle(getString(R.string.intelligent_networking_scheme))
                        .setMapTitle(getString(R.string.nw_network_design))
                        .setDevices(deviceList)
                        .setHasFamily(true);
                WiFiCoverage coverage = dbManager.getCoverage(2);
                if (coverage != null)
                    config = config.setMapImg(coverage.getHouseImg());
            }
            binding.lyDesignReport.setConfig(config);
            binding.lyDesignReport.setVisibility(View.VISIBLE);
        } else {
            binding.lyDesignReport.setVisibility(View.GONE);
        }
    }

    private void showPostReport() {
        // The post-install section reuses the stage 2 design devices and pairs them with stage 3
        // test points; setNoShowDeviceTable(true) below keeps those devices out of the device
        // table.
        List<NetworkDevice> deviceList = dbManager.getDeviceList(2);
        List<TestPoint> tpList = dbManager.getTestPoint(3);
        // Visibility depends only on stage 3 test points; having design devices alone leaves this
        // section hidden.
        if (tpList.size() > 0) {
            ReportConfig config;
            if (TextUtils.isEmpty(entity.getPlanCity()))
                config = new ReportConfig()
                        .setTitle(getString(R.string.post_install_test_plan))
                        .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                        .setTestPoints(tpList)
                        .setDevices(deviceList)
                        .setNoShowDeviceTable(true)
                        .setHasFamily(false);
            else {
                config = new ReportConfig()
                        .setTitle(getString(R.string.post_install_test_plan))
                        .setMapTitle(getString(R.string.nw_wifi_coverage_heatmap))
                        .setTestPoints(tpList)
                        .setDevices(deviceList)
                        .setNoShowDeviceTable(true)
                        .setHasFamily(true);
                WiFiCoverage coverage = dbManager.getCoverage(3);
                if (coverage != null)
                    config = config.setCoverage(coverage.getReliableRate())
                            .setMapImg(coverage.getWifiMap());
            }
            binding.lyPostReport.setConfig(config);
            binding.lyPostReport.setVisibility(View.VISIBLE);

        } else {
            binding.lyPostReport.setVisibility(View.GONE);
        }
    }

}
