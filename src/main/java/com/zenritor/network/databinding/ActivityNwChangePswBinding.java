/*
 * Keeps a password-change form and an AccountBean in step both ways: edits in the three fields are
 * copied into the bean as they happen, and executeBindings writes the bean's strings back into the
 * fields. The confirm button's enabled state follows account.isNewPassEqual, and clicks go to the
 * presenter with the current bean. The setters may come in either order: typing is dropped until
 * an account is set, and clicks are ignored until a presenter is set.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.bean.AccountBean;

/**
 * Binding of activity_nw_change_psw: the three password fields are bound two-way to the
 * AccountBean, the confirm button is enabled while account.isNewPassEqual is true and calls
 * AccountPresent.onModifyPassClick(view, account).
 */
public class ActivityNwChangePswBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final EditText etOldPsw;
    public final EditText etNewPsw;
    public final EditText etConfirmPsw;
    public final Button btConfirm;
    private AccountBean mAccount;
    private AccountPresent mPresenter;

    private ActivityNwChangePswBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        etOldPsw = (EditText) root.findViewById(R.id.et_old_psw);
        etNewPsw = (EditText) root.findViewById(R.id.et_new_psw);
        etConfirmPsw = (EditText) root.findViewById(R.id.et_confirm_psw);
        btConfirm = (Button) root.findViewById(R.id.bt_confirm);

        // Typing that happens before setAccount is lost, because the guard skips it and the next
        // bindings run overwrites the field from the bean.
        etOldPsw.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mAccount != null) {
                    mAccount.setOldPsw(s.toString());
                }
            }
        });
        etNewPsw.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mAccount != null) {
                    mAccount.setNewPsw(s.toString());
                }
            }
        });
        etConfirmPsw.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mAccount != null) {
                    mAccount.setConfirmPsw(s.toString());
                }
            }
        });
        // The click passes the bean as it is at click time, which is null if no account was ever
        // set.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onModifyPassClick(v, mAccount);
                }
            }
        });
    }

    public static ActivityNwChangePswBinding bind(View root) {
        return new ActivityNwChangePswBinding(root);
    }

    public void setAccount(AccountBean account) {
        // The old bean's field is read before mAccount is replaced, so observe receives the field
        // being dropped and then the one being taken up, and either may be null.
        observe(mAccount == null ? null : mAccount.isNewPassEqual,
                account == null ? null : account.isNewPassEqual);
        mAccount = account;
        executePendingBindings();
    }

    public void setPresenter(AccountPresent presenter) {
        mPresenter = presenter;
        executePendingBindings();
    }

    /**
     * Routes BR.account and BR.presenter to their setters. A value of the wrong type throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.account) {
            setAccount((AccountBean) value);
            return true;
        } else if (variableId == BR.presenter) {
            setPresenter((AccountPresent) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no account, the fields and the button are left as they are, even a button that is
        // currently enabled.
        if (mAccount == null) {
            return;
        }
        setText(etOldPsw, text(mAccount.getOldPsw()));
        setText(etNewPsw, text(mAccount.getNewPsw()));
        setText(etConfirmPsw, text(mAccount.getConfirmPsw()));
        // A null or false isNewPassEqual disables the button; only Boolean.TRUE enables it.
        btConfirm.setEnabled(Boolean.TRUE.equals(mAccount.isNewPassEqual.get()));
    }
}
