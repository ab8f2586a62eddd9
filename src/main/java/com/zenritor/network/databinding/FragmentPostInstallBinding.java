/*
 * Holds the post-install screen: an order summary from two included bindings, three ReportView
 * sections, a draggable heat map with its image and two grids, four buttons and a step view.
 * setFrag, setOrder and setProfile store their value and call executePendingBindings.
 * executeBindings then attaches the buttons to the fragment, passes the order to both child
 * bindings and draws the profile's map into the heat-map image. Every pass does all three steps,
 * so the order is pushed again and the map redrawn even when only the fragment changed.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.fragment.PostInstallFragment;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.ReportView;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of fragment_post_install: the order blocks, the three report views, the heat map with
 * the profile's map, and the buttons calling the fragment's handlers.
 */
public class FragmentPostInstallBinding extends ViewDataBinding {
    public final ScrollView scrollviewLayout;
    /**
     * Child binding for the included user-info layout; executeBindings passes mOrder to it on
     * every pass.
     */
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final LayoutNwBuildingInfoBinding layoutBuildingInfo;
    public final ReportView lyPretestReport;
    public final ReportView lyDesignReport;
    public final ReportView lyPostReport;
    public final LinearLayout lyMainContent;
    public final DragRelativeLayout lyHeatMap;
    public final ImageView imgHeatMap;
    public final GridView deviceListView;
    public final GridView testListView;
    public final Button btnAddTp;
    public final Button btnReset;
    public final Button btnStartTest;
    public final Button btnRetest;
    public final StepView stepView;
    private PostInstallFragment mFrag;
    private OrderEntity mOrder;
    /**
     * Coverage whose getWifiMap result is drawn into imgHeatMap; set through BR.profile.
     */
    private WiFiCoverage mProfile;

    private FragmentPostInstallBinding(View root) {
        super(root);
        scrollviewLayout = (ScrollView) root.findViewById(R.id.scrollview_layout);
        // The included layout's root is found by its include id and handed to the child binding's
        // bind.
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        layoutBuildingInfo = LayoutNwBuildingInfoBinding.bind(root.findViewById(R.id.layout_building_info));
        lyPretestReport = (ReportView) root.findViewById(R.id.ly_pretest_report);
        lyDesignReport = (ReportView) root.findViewById(R.id.ly_design_report);
        lyPostReport = (ReportView) root.findViewById(R.id.ly_post_report);
        lyMainContent = (LinearLayout) root.findViewById(R.id.ly_main_content);
        // The report views hold views with the same ids, so these are looked up in the main content.
        lyHeatMap = (DragRelativeLayout) lyMainContent.findViewById(R.id.ly_heat_map);
        imgHeatMap = (ImageView) lyMainContent.findViewById(R.id.img_heat_map);
        deviceListView = (GridView) lyMainContent.findViewById(R.id.device_list_view);
        testListView = (GridView) lyMainContent.findViewById(R.id.test_list_view);
        btnAddTp = (Button) root.findViewById(R.id.btn_add_tp);
        btnReset = (Button) root.findViewById(R.id.btn_reset);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
        stepView = (StepView) root.findViewById(R.id.step_view);
    }

    public static FragmentPostInstallBinding bind(View root) {
        return new FragmentPostInstallBinding(root);
    }

    public void setFrag(PostInstallFragment frag) {
        mFrag = frag;
        executePendingBindings();
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    public void setProfile(WiFiCoverage profile) {
        mProfile = profile;
        executePendingBindings();
    }

    /**
     * Routes BR.frag, BR.order and BR.profile to their setters with a cast; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.frag) {
            setFrag((PostInstallFragment) value);
            return true;
        } else if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        } else if (variableId == BR.profile) {
            setProfile((WiFiCoverage) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Captured as a final local so the four listeners call the fragment that was bound on this
        // pass.
        final PostInstallFragment frag = mFrag;
        // A null fragment leaves existing listeners untouched; they are replaced only when a
        // fragment is bound again.
        if (frag != null) {
            btnAddTp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.showAddTestView(v);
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
                    frag.startTest(v);
                }
            });
            btnRetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.onRetest(v);
                }
            });
        }
        // Forwarded on every pass, null included, so both included blocks always hold the same
        // order as this binding.
        includeUserInfo.setOrder(mOrder);
        layoutBuildingInfo.setOrder(mOrder);
        // Only a non-null profile updates the image; setting the profile back to null leaves the
        // previous map on screen.
        if (mProfile != null) {
            BindConverters.showImage(imgHeatMap, mProfile.getWifiMap());
        }
    }
}
