/*
 * Fills one row of the saved-order list. setEntity, or setVariable with BR.entity, stores the
 * OrderEntity, and executeBindings writes its user, phone, time, account, order number and a
 * combined address into the row's views. Because list rows are reused, each row's text comes from
 * the last entity given to it.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.database.OrderEntity;

/** Binding of list_item_network_record: one saved order. */
public class ListItemNetworkRecordBinding extends ViewDataBinding {
    public final TextView tvUsername;
    public final TextView tvMobile;
    public final TextView tvCreatTime;
    public final TextView tvBroadbandAccount;
    public final TextView tvOrderNumber;
    public final TextView tvAddress;
    private OrderEntity mEntity;

    private ListItemNetworkRecordBinding(View root) {
        super(root);
        tvUsername = (TextView) root.findViewById(R.id.tv_username);
        tvMobile = (TextView) root.findViewById(R.id.tv_mobile);
        tvCreatTime = (TextView) root.findViewById(R.id.tv_creat_time);
        tvBroadbandAccount = (TextView) root.findViewById(R.id.tv_broadband_account);
        tvOrderNumber = (TextView) root.findViewById(R.id.tv_order_number);
        tvAddress = (TextView) root.findViewById(R.id.tv_address);
    }

    public static ListItemNetworkRecordBinding bind(View root) {
        return new ListItemNetworkRecordBinding(root);
    }

    public void setEntity(OrderEntity entity) {
        mEntity = entity;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.entity) {
            setEntity((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null entity skips all updates, so a reused row would keep the text of the order it
        // showed before.
        if (mEntity == null) {
            return;
        }
        tvUsername.setText(text(mEntity.getUsername()));
        tvMobile.setText(text(mEntity.getMobile()));
        tvCreatTime.setText(text(mEntity.getCreatTime()));
        tvBroadbandAccount.setText(text(mEntity.getBroadbandAccount()));
        tvOrderNumber.setText(text(mEntity.getOrderNumber()));
        // City and community name are joined by one space and trimmed. City "North" and community
        // "Park" give "North Park", while an empty community leaves just "North" with no trailing
        // space.
        tvAddress.setText((text(mEntity.getPlanCity()) + " " + text(mEntity.getCommName())).trim());
    }
}
