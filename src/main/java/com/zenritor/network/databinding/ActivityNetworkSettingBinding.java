package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;

/** Binding of activity_network_setting: no variables; the rows call the activity by android:onClick. */
public class ActivityNetworkSettingBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final TextView tvUserInfo;
    public final TextView tvChangePsw;
    public final TextView tvAbout;
    public final Button btLogout;

    private ActivityNetworkSettingBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        tvUserInfo = (TextView) root.findViewById(R.id.tv_user_info);
        tvChangePsw = (TextView) root.findViewById(R.id.tv_change_psw);
        tvAbout = (TextView) root.findViewById(R.id.tv_about);
        btLogout = (Button) root.findViewById(R.id.bt_logout);
    }

    public static ActivityNetworkSettingBinding bind(View root) {
        return new ActivityNetworkSettingBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
