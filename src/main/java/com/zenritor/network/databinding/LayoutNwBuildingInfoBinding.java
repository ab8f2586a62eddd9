/*
 * Shows an order's location and floor-plan details. setOrder, or setVariable with BR.order, stores
 * the order, and executeBindings copies its fields into the four text views. The order must be
 * stored before the refresh runs, because executeBindings reads only mOrder.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.database.OrderEntity;

/** Binding of layout_nw_building_info: the floor-plan fields of an OrderEntity. */
public class LayoutNwBuildingInfoBinding extends ViewDataBinding {
    public final LinearLayout lyBuildingInfo;
    public final TextView tvPlanCity;
    public final TextView tvCommName;
    public final TextView tvSpecName;
    public final TextView tvArea;
    private OrderEntity mOrder;

    private LayoutNwBuildingInfoBinding(View root) {
        super(root);
        // The root view itself is cast, so the layout's top element must be a LinearLayout or bind
        // fails with a ClassCastException.
        lyBuildingInfo = (LinearLayout) root;
        tvPlanCity = (TextView) root.findViewById(R.id.tv_plan_city);
        tvCommName = (TextView) root.findViewById(R.id.tv_comm_name);
        tvSpecName = (TextView) root.findViewById(R.id.tv_spec_name);
        tvArea = (TextView) root.findViewById(R.id.tv_area);
    }

    public static LayoutNwBuildingInfoBinding bind(View root) {
        return new LayoutNwBuildingInfoBinding(root);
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
        // With no order the views keep the text they already had, for example the previous order's
        // when the view is reused.
        if (mOrder == null) {
            return;
        }
        tvPlanCity.setText(text(mOrder.getPlanCity()));
        tvCommName.setText(text(mOrder.getCommName()));
        tvSpecName.setText(text(mOrder.getSpecName()));
        // The unit is appended straight after the value, so an area of 90 shows as 90㎡.
        tvArea.setText(mOrder.getArea() + "㎡");
    }
}
