/*
 * Shows the final step of the broadband install flow. It loads the most recently stored order and
 * picks one of two fragments for the content frame. A non-empty community name on the order
 * selects the room-plan fragment; otherwise the no-room fragment is used. The top bar's right
 * button forwards confirmation to whichever fragment was chosen. The left button returns to the
 * family-choice screen.
 */
package com.zenritor.network.app.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.app.fragment.PostInstallFragment;
import com.zenritor.network.app.fragment.PostInstallNoRoomFragment;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ActivityPostInstallBinding;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.ActivityUtils;

/**
 * 安装完成宽带
 */
public class PostInstallActivity extends BasicActivity {

    /**
     * Set once in onCreate. Later handlers rely on it, and on the fragment field that matches it,
     * being set there.
     */
    private ActivityPostInstallBinding binding;
    private PostInstallFragment postInstallFragment;
    private PostInstallNoRoomFragment postInstallNoRoomFragment;
    private OrderEntity orderEntity;
    private boolean hasHouseImg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_install);
        bindTopBar(binding.topBar);
        orderEntity = DataSupport.findLast(OrderEntity.class);
        // Worked case: a community name of "" or null gives false, so the no-room fragment is
        // shown.
        hasHouseImg = !TextUtils.isEmpty(orderEntity.getCommName());
        if (hasHouseImg) {
            // Look up the frame first so that, when the activity is recreated, the fragment the
            // system restored is reused rather than a second one being added on top.
            postInstallFragment = (PostInstallFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (postInstallFragment == null) {
                postInstallFragment = PostInstallFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), postInstallFragment, R.id.contentFrame);
            }
        } else {
            postInstallNoRoomFragment = (PostInstallNoRoomFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (postInstallNoRoomFragment == null) {
                postInstallNoRoomFragment = PostInstallNoRoomFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), postInstallNoRoomFragment, R.id.contentFrame);
            }
        }
    }

    @Override
    public void onTopBarRightClick(View rightItemView) {
        // Uses the same flag as onCreate, so only the fragment field that onCreate filled is
        // dereferenced.
        if (hasHouseImg) {
            postInstallFragment.onConfirmedPress();
        } else {
            postInstallNoRoomFragment.onConfirmedPress();
        }

    }

    @Override
    public void onTopBarLeftClick(View leftItemView) {
        // CLEAR_TOP together with finishing this screen removes the screens stacked above the
        // family-choice screen instead of opening a new copy of it.
        new ActivityStartEvent().setFinishCurrentActivity(true)
                .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setTargetActivityCls(ChooseFamilyActivity.class)
                .send();
    }


}
