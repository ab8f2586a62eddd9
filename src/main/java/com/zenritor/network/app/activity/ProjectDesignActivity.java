/*
 * Hosts the project design step and picks between two fragments based on the latest stored order.
 * An empty community name selects the simplified fragment, and any other value selects the full
 * one. The chosen fragment is added to the content frame once, or reused if the fragment manager
 * already holds it. The top bar's right button forwards to that fragment's onNextStep, and the
 * left button returns to the family choice screen.
 */
package com.zenritor.network.app.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.fragment.ProjectDesignFragment;
import com.zenritor.network.app.fragment.SimpProjectDesignFragment;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityNwProjectDesignBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.ActivityUtils;

public class ProjectDesignActivity extends BasicActivity {

    private ActivityNwProjectDesignBinding binding;
    private ProjectDesignFragment designfragment;
    private SimpProjectDesignFragment simpDesignfragment;

    private OrderEntity orderEntity;

    // 是否存在楼栋图片
    private boolean noHouseImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nw_project_design);
        bindTopBar(binding.topBar);

        // 获取当前用户订单信息,判断是否存在楼栋图片
        orderEntity = DataSupport.findLast(OrderEntity.class);
        // Per TextUtils.isEmpty, a null or empty name both count as missing. An order must exist,
        // because it is dereferenced here.
        noHouseImg = TextUtils.isEmpty(orderEntity.getCommName());

        if (noHouseImg) {
            // Looking up the frame first keeps an existing fragment after the activity is
            // recreated, instead of adding a second one. The cast expects the frame to hold the
            // fragment type matching the current order.
            simpDesignfragment = (SimpProjectDesignFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (simpDesignfragment == null) {
                simpDesignfragment = SimpProjectDesignFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), simpDesignfragment, R.id.contentFrame);
            }
        } else {
            designfragment = (ProjectDesignFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (designfragment == null) {
                designfragment = ProjectDesignFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), designfragment, R.id.contentFrame);
            }
        }
    }

    @Override
    public void onTopBarRightClick(View rightItemView) {
        // Uses the fragment field set by the same branch in onCreate. noHouseImg is not evaluated
        // again here.
        if (noHouseImg) {
            simpDesignfragment.onNextStep();
        } else {
            designfragment.onNextStep();
        }
    }

    @Override
    public void onTopBarLeftClick(View leftItemView) {
        new ActivityStartEvent()
                .setFinishCurrentActivity(true)
                .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setTargetActivityCls(ChooseFamilyActivity.class)
                .send();
    }
}
