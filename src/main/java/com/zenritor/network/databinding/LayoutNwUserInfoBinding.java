/*
 * Shows an order's customer and account details. The order arrives through setOrder or setVariable
 * with BR.order and is kept in mOrder, and executeBindings copies six of its fields into text
 * views. executePendingBindings is called only after mOrder is assigned, because that field is the
 * only source executeBindings reads.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.database.OrderEntity;

/** Binding of layout_nw_user_info: the customer fields of an OrderEntity. */
public class LayoutNwUserInfoBinding extends ViewDataBinding {
    public final LinearLayout lyUserInfo;
    public final TextView tvBroadbandAccount;
    public final TextView tvOrderNumber;
    public final TextView tvUsername;
    public final TextView tvMobile;
    public final TextView tvLinkSpeed;
    public final TextView tvCreatTime;
    private OrderEntity mOrder;

    private LayoutNwUserInfoBinding(View root) {
        super(root);
        // The root itself is taken as the LinearLayout, so this binding only fits a layout whose
        // outer element is one.
        lyUserInfo = (LinearLayout) root;
        tvBroadbandAccount = (TextView) root.findViewById(R.id.tv_broadband_account);
        tvOrderNumber = (TextView) root.findViewById(R.id.tv_order_number);
        tvUsername = (TextView) root.findViewById(R.id.tv_username);
        tvMobile = (TextView) root.findViewById(R.id.tv_mobile);
        tvLinkSpeed = (TextView) root.findViewById(R.id.tv_link_speed);
        tvCreatTime = (TextView) root.findViewById(R.id.tv_creat_time);
    }

    public static LayoutNwUserInfoBinding bind(View root) {
        return new LayoutNwUserInfoBinding(root);
    }

    public void setOrder(OrderEntity order) {
        mOrder = order;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.order) {
            setOrder((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null order leaves all six views as they were rather than clearing them.
        if (mOrder == null) {
            return;
        }
        tvBroadbandAccount.setText(text(mOrder.getBroadbandAccount()));
        tvOrderNumber.setText(text(mOrder.getOrderNumber()));
        tvUsername.setText(text(mOrder.getUsername()));
        tvMobile.setText(text(mOrder.getMobile()));
        // The suffix is added whatever the speed is: a speed of 100 reads 100M, and the M is there
        // even when no speed is set.
        tvLinkSpeed.setText(text(mOrder.getLinkSpeed()) + "M");
        tvCreatTime.setText(text(mOrder.getCreatTime()));
    }
}
