/*
 * Binds a pre-install test screen to two values: an OrderEntity shown through the building-info
 * and user-info blocks, and a WiFiCoverage shown as the heat map image, the coverage image and the
 * coverage text. setOrder runs the bindings at once, while setCoverage defers them to a task
 * posted on the root view. Either way, one run refreshes both values from whatever is stored at
 * that moment. The grids, the drag layout, the step view and the buttons are driven by the
 * activity.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of activity_preinstall_test: the order goes to the building-info and user-info blocks,
 * the coverage gives the heat map image and the coverage rate. The buttons call the activity's
 * showAddDeviceView, showAddTestView, reset, startTest and retest by android:onClick.
 */
public class ActivityPreinstallTestBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final StepView stepView;
    public final ScrollView scrollviewLayout;
    public final LayoutNwBuildingInfoBinding layoutBuildingInfo;
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final ImageView imgCoverage;
    public final TextView txtCoverage;
    public final DragRelativeLayout lyHeatMap;
    public final ImageView imgHeatMap;
    public final GridView deviceListView;
    public final GridView testListView;
    public final LinearLayout lyActionButton;
    public final Button btnStartTest;
    public final Button btnRetest;
    private OrderEntity mOrder;
    /**
     * Null until setCoverage is called. A later null leaves the heat map, the coverage image and
     * the text as the last coverage set them.
     */
    private WiFiCoverage mCoverage;

    private ActivityPreinstallTestBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        stepView = (StepView) root.findViewById(R.id.step_view);
        scrollviewLayout = (ScrollView) root.findViewById(R.id.scrollview_layout);
        layoutBuildingInfo = LayoutNwBuildingInfoBinding.bind(root.findViewById(R.id.layout_building_info));
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        imgCoverage = (ImageView) root.findViewById(R.id.img_coverage);
        txtCoverage = (TextView) root.findViewById(R.id.txt_coverage);
        lyHeatMap = (DragRelativeLayout) root.findViewById(R.id.ly_heat_map);
        imgHeatMap = (ImageView) root.findViewById(R.id.img_heat_map);
        deviceListView = (GridView) root.findViewById(R.id.device_list_view);
        testListView = (GridView) root.findViewById(R.id.test_list_view);
        lyActionButton = (LinearLayout) root.findViewById(R.id.ly_action_button);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
    }

    public static ActivityPreinstallTestBinding bind(View root) {
        return new ActivityPreinstallTestBinding(root);
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    /**
     * As the generated binding does, the views take the coverage on the next frame, so what the
     * screen puts into it before then shows too.
     */
    public void setCoverage(WiFiCoverage coverage) {
        mCoverage = coverage;
        // Each call posts a separate task, so two quick calls run the bindings twice, both times
        // with the latest coverage.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                executePendingBindings();
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        }
        // Both ids go through their setters, so BR.order binds at once but BR.coverage only when
        // the posted task runs. A value of the wrong type throws ClassCastException.
        if (variableId == BR.coverage) {
            setCoverage((WiFiCoverage) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The order is passed on before the coverage check, so both blocks refresh even when no
        // coverage has been set yet.
        layoutBuildingInfo.setOrder(mOrder);
        includeUserInfo.setOrder(mOrder);
        if (mCoverage == null) {
            return;
        }
        // The heat map takes getWifiMap and imgCoverage takes getReliableRate, each through its
        // BindConverters helper, while the text comes straight from getCoverageStr.
        BindConverters.showImage(imgHeatMap, mCoverage.getWifiMap());
        BindConverters.loadImage(imgCoverage, mCoverage.getReliableRate());
        txtCoverage.setText(mCoverage.getCoverageStr());
    }
}
