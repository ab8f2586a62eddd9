/*
 * Entry screen for choosing a family: after injection it binds the layout and top bar. Each time
 * it comes to the foreground it resets the shared step state and clears cached and stored data, so
 * returning here starts over. The two buttons send an ActivityStartEvent for the search screen or
 * the no-room-type screen.
 */
package com.zenritor.network.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zenritor.network.R;
import com.zenritor.network.event.ActivityStartEvent;
import com.zenritor.network.utils.SimpleCacheUtil;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.databinding.ActivityChooseFamilyBinding;

import javax.inject.Inject;

public class ChooseFamilyActivity extends BasicActivity {

    private ActivityChooseFamilyBinding binding;
    private DbManager dbManager;
    @Inject
    StepEntity stepEntity;
    @Inject
    SimpleCacheUtil cacheUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onResume, which uses stepEntity and cacheUtil.
        getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_family);
        bindTopBar(binding.topBar);
        dbManager = DbManager.getManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stepEntity.resetToDefault();
        cacheUtil.remove("cache_config_pre");
        cacheUtil.remove("cache_config_design");

        // deleteAll is called with each of 1 through 4, and order entities then lose their
        // building info; this repeats on every resume, not only the first.
        dbManager.deleteAll(1);
        dbManager.deleteAll(2);
        dbManager.deleteAll(3);
        dbManager.deleteAll(4);
        dbManager.updateOrderEntityRemoveBuildingInfo();
    }

    public void onSearchClick(View v) {
        new ActivityStartEvent().setTargetActivityCls(FamilySearchActivity.class).send();
    }

    public void onNoRoomTypeClick(View v) {
        new ActivityStartEvent().setTargetActivityCls(PreInstallNoRoomActivity.class).send();
    }
}
