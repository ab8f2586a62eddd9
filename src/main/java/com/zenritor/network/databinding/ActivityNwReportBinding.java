/*
 * Feeds one OrderEntity into two included bindings and resolves the top bar and the three
 * ReportViews for the activity. setProfile stores the order and runs the bindings at once, and
 * each run hands the current order to both blocks.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.ReportView;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of activity_nw_report: the order (profile) goes to the user-info and building-info
 * blocks; the three ReportViews are filled by ReportActivity.
 */
public class ActivityNwReportBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final LayoutNwUserInfoBinding layoutUserInfo;
    public final LayoutNwBuildingInfoBinding layoutBuildingInfo;
    public final ReportView lyPretestReport;
    public final ReportView lyDesignReport;
    public final ReportView lyPostReport;
    private OrderEntity mProfile;

    private ActivityNwReportBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        // Each included layout gets its own binding from the view with that id, so its views are
        // reached through layoutUserInfo and layoutBuildingInfo, not through this class.
        layoutUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.layout_user_info));
        layoutBuildingInfo = LayoutNwBuildingInfoBinding.bind(root.findViewById(R.id.layout_building_info));
        lyPretestReport = (ReportView) root.findViewById(R.id.ly_pretest_report);
        lyDesignReport = (ReportView) root.findViewById(R.id.ly_design_report);
        lyPostReport = (ReportView) root.findViewById(R.id.ly_post_report);
    }

    public static ActivityNwReportBinding bind(View root) {
        return new ActivityNwReportBinding(root);
    }

    public void setProfile(OrderEntity profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.profile) {
            setProfile((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null profile is passed on rather than skipped, so the included bindings decide what
        // null shows.
        layoutUserInfo.setOrder(mProfile);
        layoutBuildingInfo.setOrder(mProfile);
    }
}
