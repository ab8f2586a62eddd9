/*
 * Custom layout that renders a report from a ReportConfig. It shows a device table, a test-point
 * table and, when the config says it has a family, a marker on a heat-map view for each device and
 * test point. setConfig fills both tables and places markers first, then binds the config to the
 * layout and runs pending bindings at once so the bound fields show without waiting for the next
 * frame.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenritor.network.R;
import com.zenritor.network.app.adapter.NetworkDeviceAdapter;
import com.zenritor.network.app.adapter.TestPointAdapter;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.databinding.LayoutNwReportBinding;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.utils.MarkerUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ReportView extends LinearLayout {
    private LayoutNwReportBinding binding;
    private NetworkDeviceAdapter mDeviceAdapter;
    private Context context;
    private TestPointAdapter mPointAdapter;

    public ReportView(Context context) {
        super(context);
        initContent(context);
    }

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent(context);
    }

    public ReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContent(context);
    }

    private void initContent(Context context) {
        this.context = context;
        // Inflated without attaching and then added explicitly, so the inflated root is the single
        // child; all three constructors run this same setup.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_nw_report, this, false);
        addView(binding.getRoot());
        AutoUtils.autoSize(binding.getRoot());
    }

    /**
     * 设置报告页面的数据内容
     * @param config 包含设备列表，测量点列表
     */
    public void setConfig(ReportConfig config) {
        handleDeviceList(config.getDevices(), config.isHasFamily(), config.isNoShowDeviceTable());

        handleTpList(config.getTestPoints(), config.isHasFamily());

        binding.setConfig(config);
        binding.executePendingBindings();
    }

    private void handleDeviceList(List<NetworkDevice> list, boolean hasFamily, boolean noShowDeviceTable) {
        // A null or empty device list hides the table and also skips markers, even when hasFamily
        // is true.
        if (list == null || list.size() <= 0) {
            binding.lyDeviceForm.setVisibility(View.GONE);
            return;
        }

        // noShowDeviceTable leaves the table's visibility untouched, yet markers are still placed
        // below.
        if (!noShowDeviceTable) {
            binding.lyDeviceForm.setVisibility(View.VISIBLE);
            binding.deviceListView.setAdapter(mDeviceAdapter = new NetworkDeviceAdapter());
            mDeviceAdapter.setData(list);
        }

        if (hasFamily) for (NetworkDevice device : list) addDeviceMarker(device);
    }

    private void handleTpList(List<TestPoint> list, boolean hasFamily) {
        // Only null hides the test-point table; an empty list keeps it visible with an adapter
        // that has no data and adds no markers.
        if (list == null) {
            binding.lyTpForm.setVisibility(View.GONE);
            return;
        }
        binding.lyTpForm.setVisibility(View.VISIBLE);
        binding.testListView.setAdapter(mPointAdapter = new TestPointAdapter());
        if (list.size() > 0) {
            mPointAdapter.setData(list);

            if (hasFamily) for (TestPoint tp : list) addTpMarker(tp);
        }
    }

    private void addDeviceMarker(NetworkDevice device) {
        float x = device.getX();
        float y = device.getY();
        // Devices without a type get no marker.
        if (device.getDeviceType() != null) {
            Marker marker = MarkerUtil.getMarker(context,
                    MarkerUtil.getResIdByDeviceType(device.getDeviceType()));
            marker.setMarkerType(Marker.MARKER_DEVICE);
            // The sequence must be a decimal integer string, since Integer.parseInt throws
            // otherwise. x and y are passed to the heat map as read.
            marker.setIndex(Integer.parseInt(device.getSequence()));
            marker.setObject(device);
            binding.lyHeatMap.setPosition(marker, x, y);
        }
    }

    private void addTpMarker(TestPoint tp) {
        float x = tp.getX();
        float y = tp.getY();
        Marker marker = MarkerUtil.getMarker(context, R.drawable.test_marker);
        marker.setMarkerType(Marker.MARKER_TP);
        marker.setIndex(Integer.parseInt(tp.getSequence()));
        marker.setObject(tp);
        binding.lyHeatMap.setPosition(marker, x, y);
    }
}
