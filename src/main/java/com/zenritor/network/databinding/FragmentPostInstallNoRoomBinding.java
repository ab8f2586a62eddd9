/*
 * Holds the post-install screen that has no heat map: a user-info block, three report views,
 * device and test-point grids, a text view used as the add control, and reset, start and retest
 * buttons. setFrag and setOrder store their value and call executePendingBindings. executeBindings
 * then wires the four controls to the fragment and forwards the order to the user-info child
 * binding. There is no profile variable and no building-info block, so nothing in this class draws
 * an image.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.fragment.PostInstallNoRoomFragment;
import com.zenritor.network.app.widget.ReportView;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of fragment_post_install_no_room: the user-info block, the three report views, the
 * device and test point tables, and the buttons calling the fragment's handlers.
 */
public class FragmentPostInstallNoRoomBinding extends ViewDataBinding {
    public final ScrollView scrollviewLayout;
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final ReportView lyPretestReport;
    public final ReportView lyDesignReport;
    public final ReportView lyPostReport;
    public final LinearLayout lyMainContent;
    public final GridView deviceListView;
    public final TextView txtAdd;
    public final GridView testListView;
    /**
     * Container of the action buttons; nothing in this class changes its visibility.
     */
    public final LinearLayout lyActionButton;
    public final Button btnReset;
    public final Button btnStartTest;
    public final Button btnRetest;
    public final StepView stepView;
    private PostInstallNoRoomFragment mFrag;
    private OrderEntity mOrder;

    private FragmentPostInstallNoRoomBinding(View root) {
        super(root);
        scrollviewLayout = (ScrollView) root.findViewById(R.id.scrollview_layout);
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        lyPretestReport = (ReportView) root.findViewById(R.id.ly_pretest_report);
        lyDesignReport = (ReportView) root.findViewById(R.id.ly_design_report);
        lyPostReport = (ReportView) root.findViewById(R.id.ly_post_report);
        lyMainContent = (LinearLayout) root.findViewById(R.id.ly_main_content);
        // The report views hold views with the same ids, so these are looked up in the main content.
        deviceListView = (GridView) lyMainContent.findViewById(R.id.device_list_view);
        // Looked up from root rather than from lyMainContent, unlike the grids around it, so it is
        // the first txt_add found anywhere in the tree.
        txtAdd = (TextView) root.findViewById(R.id.txt_add);
        testListView = (GridView) lyMainContent.findViewById(R.id.test_list_view);
        lyActionButton = (LinearLayout) root.findViewById(R.id.ly_action_button);
        btnReset = (Button) root.findViewById(R.id.btn_reset);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
        stepView = (StepView) root.findViewById(R.id.step_view);
    }

    public static FragmentPostInstallNoRoomBinding bind(View root) {
        return new FragmentPostInstallNoRoomBinding(root);
    }

    public void setFrag(PostInstallNoRoomFragment frag) {
        mFrag = frag;
        executePendingBindings();
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    /**
     * Routes BR.frag and BR.order to their setters with a cast; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.frag) {
            setFrag((PostInstallNoRoomFragment) value);
            return true;
        } else if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Captured as a final local so the listeners call the fragment that was bound on this
        // pass.
        final PostInstallNoRoomFragment frag = mFrag;
        // A null fragment leaves listeners set on an earlier pass in place.
        if (frag != null) {
            // The add-test-point action is on this TextView, not a button, and calls the same
            // showAddTestView as btnAddTp on the room-based screen.
            txtAdd.setOnClickListener(new View.OnClickListener() {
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
        // Forwarded on every pass, null included; the order is the only data this binding pushes
        // into views.
        includeUserInfo.setOrder(mOrder);
    }
}
