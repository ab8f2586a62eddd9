/*
 * Base for the app's screens: it exposes the shared component for injection and wires a TopBar so
 * its configuration comes from this activity. The top bar's left click finishes the screen, while
 * its right click does nothing unless a subclass overrides it.
 */
package com.zenritor.network.app.activity;

import android.view.View;

import com.zenritor.network.app.dagger.NetworkAppComponent;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.common.BaseActivity;
import com.zenritor.network.databinding.TopBarConfig;

public class BasicActivity extends BaseActivity implements TopBar.OnTopBarEventListener {

    public NetworkAppComponent getAppComponent() {
        return NetworkAppComponent.getInstance(getApplicationContext());
    }

    protected void bindTopBar(TopBar topBar) {
        topBar.setConfig(TopBarConfig.getInstance4Activity(this));
        topBar.setOnTopBarEventListener(this);
    }

    @Override
    public void onTopBarLeftClick(View v) {
        finish();
    }

    @Override
    public void onTopBarRightClick(View v) {

    }

}
