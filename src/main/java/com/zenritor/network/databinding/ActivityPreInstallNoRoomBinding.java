/*
 * Resolves a pre-install test screen's top bar, step view, included user-info block, order info
 * panel, add item, test grid and action buttons, and passes an OrderEntity into the user-info
 * block. setOrder stores the order and runs the bindings at once, and each run hands the order on
 * to includeUserInfo. The grid, the step view and the buttons are driven by the activity through
 * these fields.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of activity_pre_install_no_room: the order goes to the user-info block. The add item
 * and the buttons call the activity's showAddTestView, reset, startTest and retest by
 * android:onClick.
 */
public class ActivityPreInstallNoRoomBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final StepView stepView;
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final TextView txtAdd;
    public final GridView testListView;
    public final LinearLayout lyActionButton;
    public final Button btnStartTest;
    public final Button btnRetest;
    private OrderEntity mOrder;

    private ActivityPreInstallNoRoomBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        stepView = (StepView) root.findViewById(R.id.step_view);
        // The included layout is bound separately from the view with this id, so its own views are
        // reached through includeUserInfo.
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        txtAdd = (TextView) root.findViewById(R.id.txt_add);
        testListView = (GridView) root.findViewById(R.id.test_list_view);
        lyActionButton = (LinearLayout) root.findViewById(R.id.ly_action_button);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
    }

    public static ActivityPreInstallNoRoomBinding bind(View root) {
        return new ActivityPreInstallNoRoomBinding(root);
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // This layout's variable id is BR.order, not the BR.profile used by the report binding, so
        // callers must use the id that matches this layout.
        if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This runs on every setOrder, even when the order is null, and passes the order on
        // unchanged.
        includeUserInfo.setOrder(mOrder);
    }
}
