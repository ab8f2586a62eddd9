/*
 * Holds the simplified project-design screen: a user-info block, a device grid, two button rows
 * and a step view. setFrag and setOrder store their value and call executePendingBindings.
 * executeBindings then wires the add, submit and redesign buttons to the fragment and forwards the
 * order to the user-info child binding. Unlike FragmentProjectDesignBinding, it has no heat map,
 * coverage badge or building-info block.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.fragment.SimpProjectDesignFragment;
import com.zenritor.network.app.widget.StepView;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of fragment_simp_project_design: the user-info block of the order and the buttons
 * calling the fragment's handlers.
 */
public class FragmentSimpProjectDesignBinding extends ViewDataBinding {
    public final LayoutNwUserInfoBinding includeUserInfo;
    public final LinearLayout lyOrderInfo;
    public final GridView deviceListView;
    public final LinearLayout lyActionButton;
    public final Button btnAddDevice;
    public final Button btnStartTest;
    /**
     * A second button row, apart from lyActionButton; nothing in this class toggles either row's
     * visibility.
     */
    public final LinearLayout lyCmpActionButton;
    public final Button btnRetest;
    public final StepView stepView;
    private SimpProjectDesignFragment mFrag;
    private OrderEntity mOrder;

    private FragmentSimpProjectDesignBinding(View root) {
        super(root);
        includeUserInfo = LayoutNwUserInfoBinding.bind(root.findViewById(R.id.include_user_info));
        lyOrderInfo = (LinearLayout) root.findViewById(R.id.ly_order_info);
        deviceListView = (GridView) root.findViewById(R.id.device_list_view);
        lyActionButton = (LinearLayout) root.findViewById(R.id.ly_action_button);
        btnAddDevice = (Button) root.findViewById(R.id.btn_add_device);
        btnStartTest = (Button) root.findViewById(R.id.btn_start_test);
        lyCmpActionButton = (LinearLayout) root.findViewById(R.id.ly_cmp_action_button);
        btnRetest = (Button) root.findViewById(R.id.btn_retest);
        stepView = (StepView) root.findViewById(R.id.step_view);
    }

    public static FragmentSimpProjectDesignBinding bind(View root) {
        return new FragmentSimpProjectDesignBinding(root);
    }

    public void setFrag(SimpProjectDesignFragment frag) {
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
            setFrag((SimpProjectDesignFragment) value);
            return true;
        } else if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Captured as a final local so the three listeners call the fragment that was bound on
        // this pass.
        final SimpProjectDesignFragment frag = mFrag;
        // A null fragment leaves listeners set on an earlier pass untouched.
        if (frag != null) {
            btnAddDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.showAddDeviceView(v);
                }
            });
            btnStartTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on the full design screen, btn_start_test calls reviews and btn_retest
                    // calls onRedesign.
                    frag.reviews(v);
                }
            });
            btnRetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frag.onRedesign(v);
                }
            });
        }
        // Forwarded on every pass, null included; the order is the only data shown through a child
        // binding here.
        includeUserInfo.setOrder(mOrder);
    }
}
