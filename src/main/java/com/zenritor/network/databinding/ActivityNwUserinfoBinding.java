/*
 * Shows a UserInfoEntity's name, phone and company in three labels. setUser stores the user and
 * runs the bindings straight away, and each run copies the three values through text into the
 * labels. The binding is one-way: nothing here reads the labels back.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.komectinnet.bean.response.UserInfoEntity;

/**
 * Binding of activity_nw_userinfo: the user's name, phone and company; the logout button calls the
 * activity by android:onClick.
 */
public class ActivityNwUserinfoBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvCompany;
    private UserInfoEntity mUser;

    private ActivityNwUserinfoBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        tvName = (TextView) root.findViewById(R.id.tv_name);
        tvPhone = (TextView) root.findViewById(R.id.tv_phone);
        tvCompany = (TextView) root.findViewById(R.id.tv_company);
    }

    public static ActivityNwUserinfoBinding bind(View root) {
        return new ActivityNwUserinfoBinding(root);
    }

    public void setUser(UserInfoEntity user) {
        mUser = user;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value under BR.user must be a UserInfoEntity or null, or the cast throws; any other id
        // returns false.
        if (variableId == BR.user) {
            setUser((UserInfoEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null user leaves the labels showing the last user, or the layout's own text if no user
        // was ever set.
        if (mUser == null) {
            return;
        }
        tvName.setText(text(mUser.getName()));
        tvPhone.setText(text(mUser.getPhone()));
        tvCompany.setText(text(mUser.getCompany()));
    }
}
