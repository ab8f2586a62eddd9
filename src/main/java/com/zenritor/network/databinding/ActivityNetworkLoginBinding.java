/*
 * Connects a LoginBean and a LoginPresenter to the login screen. Three text watchers write each
 * edit into the bean, and the two buttons pass the current bean to the presenter. setLogin and
 * setPresenter each run the bindings at once. Either may be set first, since every path checks for
 * null.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.bean.LoginBean;

/**
 * Binding of activity_network_login: the phone and password fields are bound two-way to the
 * LoginBean, the login button calls LoginPresenter.onLoginClick(login) and the code button
 * LoginPresenter.onGetCode(login). The panel links call the activity by android:onClick.
 */
public class ActivityNetworkLoginBinding extends ViewDataBinding {
    public final LinearLayout lyAccountLogin;
    public final EditText etPhone;
    public final EditText etPassword;
    public final Button btLogin;
    public final LinearLayout lyQuickLogin;
    public final EditText etQuickPhone;
    public final Button btGetCode;
    private LoginBean mLogin;
    private LoginPresenter mPresenter;

    private ActivityNetworkLoginBinding(View root) {
        super(root);
        lyAccountLogin = (LinearLayout) root.findViewById(R.id.ly_account_login);
        etPhone = (EditText) root.findViewById(R.id.et_phone);
        etPassword = (EditText) root.findViewById(R.id.et_password);
        btLogin = (Button) root.findViewById(R.id.bt_login);
        lyQuickLogin = (LinearLayout) root.findViewById(R.id.ly_quick_login);
        etQuickPhone = (EditText) root.findViewById(R.id.et_quick_phone);
        btGetCode = (Button) root.findViewById(R.id.bt_get_code);

        // Both phone boxes write the same phone, so typing in one changes what the other shows
        // after the rebind.
        etPhone.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mLogin != null) {
                    mLogin.setPhone(s.toString());
                }
            }
        });
        etQuickPhone.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mLogin != null) {
                    mLogin.setPhone(s.toString());
                }
            }
        });
        // The password goes through setPassword, which does not notify, so typing it causes no
        // rebind.
        etPassword.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mLogin != null) {
                    mLogin.setPassword(s.toString());
                }
            }
        });
        // Clicks do nothing until a presenter is set.
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // mLogin may still be null here; the presenter receives it as is.
                    mPresenter.onLoginClick(mLogin);
                }
            }
        });
        btGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onGetCode(mLogin);
                }
            }
        });
    }

    public static ActivityNetworkLoginBinding bind(View root) {
        return new ActivityNetworkLoginBinding(root);
    }

    public void setLogin(LoginBean login) {
        // Called while mLogin still holds the previous bean, so observe gets both the old and the
        // new one.
        observe(mLogin, login);
        mLogin = login;
        executePendingBindings();
    }

    public void setPresenter(LoginPresenter presenter) {
        mPresenter = presenter;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false, so only login and presenter are accepted.
        if (variableId == BR.login) {
            setLogin((LoginBean) value);
            return true;
        } else if (variableId == BR.presenter) {
            setPresenter((LoginPresenter) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bean the boxes keep whatever text they have.
        if (mLogin == null) {
            return;
        }
        // A rebind rewrites all three boxes from the bean, giving both phone boxes the same value.
        setText(etPhone, text(mLogin.getPhone()));
        setText(etQuickPhone, text(mLogin.getPhone()));
        setText(etPassword, text(mLogin.getPassword()));
    }
}
