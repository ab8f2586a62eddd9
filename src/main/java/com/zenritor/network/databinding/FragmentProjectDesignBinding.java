/*
 * Holds the project-design screen: the order summary from two included bindings, a draggable heat
 * map, a coverage badge with icon and text, a device grid, four buttons and a step view. setFrag,
 * setOrder and setCoverage store their value and call executePendingBindings. executeBindings then
 * wires the buttons to the fragment's design handlers and forwards the order to both child
 * bindings. When a coverage is set, it also draws the map and fills the badge, showing or hiding
 * it. The button ids match the post-install screens, but here they call design actions.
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
import com.zenritor.network.app.fragment.ProjectDesignFragment;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of fragment_project_design: the order blocks, the heat map with the coverage's map,
 * rate and icon, and the buttons calling the fragment's handlers.
 */
public class FragmentProjectDesignBinding extends ViewDataBinding {
    public final ScrollView scrollviewLayout;
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final LayoutNwBuildingInfoBinding layoutBuildingInfo;
    public final DragRelativeLayout lyHeatMap;
    public final ImageView imgHeatMap;
    public final LinearLayout lyCoverage;
    public final ImageView imgCoverage;
    public final TextView txtCoverage;
    public final GridView deviceListView;
    public final LinearLayout lyActionButton;
    public final Button btnAddDevice;
    public final Button btnReset;
    public final Button btnStartTest;
    public final Button btnRetest;
    public final StepView stepView;
    private ProjectDesignFragment mFrag;
    private OrderEntity mOrder;
    /**
     * Source of the heat-map image, the badge icon and text, and the badge's visibility; set
     * through BR.coverage.
     */
    private WiFiCoverage mCoverage;

    private FragmentProjectDesignBinding(View root) {
        super(root);
        scrollviewLayout = (ScrollView) root.findViewById(R.id.scrollview_layout);
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        layoutBuildingInfo = LayoutNwBuildingInfoBinding.bind(root.findViewById(R.id.layout_building_info));
        // No report views are bound here, and these lookups run from root rather than from a
        // content container.
        lyHeatMap = (DragRelativeLayout) root.findViewById(R.id.ly_heat_map);
        imgHeatMap = (ImageView) root.findViewById(R.id.img_heat_map);
        lyCoverage = (LinearLayout) root.findViewById(R.id.ly_coverage);
        imgCoverage = (ImageView) root.findViewById(R.id.img_coverage);
        txtCoverage = (TextView) root.findViewById(R.id.txt_coverage);
        deviceListView = (GridView) root.findViewById(R.id.device_list_view);
        lyActionButton = (LinearLayout) root.findViewById(R.id.ly_action_button);
        btnAddDevice = (Button) root.findViewById(R.id.btn_add_device);
        btnReset = (Button) root.findViewById(R.id.btn_reset);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
        stepView = (StepView) root.findViewById(R.id.step_view);
    }

    public static FragmentProjectDesignBinding bind(View root) {
        return new FragmentProjectDesignBinding(root);
    }

    public void setFrag(ProjectDesignFragment frag) {
        mFrag = frag;
        executePendingBindings();
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    public void setCoverage(WiFiCoverage coverage) {
        mCoverage = coverage;
        executePendingBindings();
    }

    /**
     * Routes BR.frag, BR.order and BR.coverage to their setters with a cast; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.frag) {
            setFrag((ProjectDesignFragment) value);
            return true;
        } else if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        } else if (variableId == BR.coverage) {
            setCoverage((WiFiCoverage) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Captured as a final local so the four listeners call the fragment that was bound on this
        // pass.
        final ProjectDesignFragment frag = mFrag;
        // A null fragment leaves listeners set on an earlier pass untouched.
        if (frag != null) {
            btnAddDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.showAddDeviceView(v);
                }
            });
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.onReset(v);
                }
            });
            btnStartTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // btn_start_test submits the design through reviews rather than starting a
                    // test.
                    frag.reviews(v);
                }
            });
            btnRetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // btn_retest calls onRedesign, which starts the design over rather than a new
                    // test.
                    frag.onRedesign(v);
                }
            });
        }
        includeUserInfo.setOrder(mOrder);
        layoutBuildingInfo.setOrder(mOrder);
        // A null coverage skips all four updates, so the previous map, badge text and visibility
        // stay as they were.
        if (mCoverage != null) {
            BindConverters.showImage(imgHeatMap, mCoverage.getWifiMap());
            // The badge icon is chosen by BindConverters.loadImage from the reliable rate, the
            // same number that decides visibility below.
            BindConverters.loadImage(imgCoverage, mCoverage.getReliableRate());
            txtCoverage.setText(mCoverage.getCoverageStr());
            // The badge shows only for a positive rate: with a rate of 0 or below, lyCoverage is
            // GONE, although its icon and text were still set just above.
            lyCoverage.setVisibility(mCoverage.getReliableRate() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
