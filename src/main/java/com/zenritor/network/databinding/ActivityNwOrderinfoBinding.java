/*
 * Ties an order form to an OrderEntity both ways: each of the five fields copies its text into the
 * entity after every edit, and executeBindings copies the entity's five values back into the
 * fields. setProfile is the only way in, and it runs the bindings at once, so the form shows the
 * entity's values as soon as the entity is set. Until then, typing changes only the fields.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.TopBar;
import com.zenritor.network.database.OrderEntity;

/**
 * Binding of activity_nw_orderinfo: the order form is bound two-way to the OrderEntity (broadband
 * account, order number, name, mobile, link speed). The next button calls the activity's
 * nextClick by android:onClick.
 */
public class ActivityNwOrderinfoBinding extends ViewDataBinding {
    public final TopBar topBar;
    public final EditText etBroadbandAccount;
    public final EditText etOrderNumber;
    public final EditText etUsername;
    public final EditText etMobile;
    public final EditText etLinkSpeed;
    /**
     * The one model object that both directions share; it is null until setProfile and becomes
     * null again if null is passed.
     */
    private OrderEntity mProfile;

    private ActivityNwOrderinfoBinding(View root) {
        super(root);
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        etBroadbandAccount = (EditText) root.findViewById(R.id.et_broadband_account);
        etOrderNumber = (EditText) root.findViewById(R.id.et_order_number);
        etUsername = (EditText) root.findViewById(R.id.et_username);
        etMobile = (EditText) root.findViewById(R.id.et_mobile);
        etLinkSpeed = (EditText) root.findViewById(R.id.et_link_speed);

        // Each listener writes one property after every change, so the entity holds the latest
        // text even if the form is never submitted. While no profile is set, an edit leaves the
        // entity untouched.
        etBroadbandAccount.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.setBroadbandAccount(s.toString());
                }
            }
        });
        etOrderNumber.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.setOrderNumber(s.toString());
                }
            }
        });
        etUsername.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.setUsername(s.toString());
                }
            }
        });
        etMobile.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.setMobile(s.toString());
                }
            }
        });
        etLinkSpeed.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mProfile != null) {
                    mProfile.setLinkSpeed(s.toString());
                }
            }
        });
    }

    public static ActivityNwOrderinfoBinding bind(View root) {
        return new ActivityNwOrderinfoBinding(root);
    }

    /**
     * The entity the listeners write to is replaced before the bindings run, so the fields are
     * filled from the new entity and later edits go into it.
     */
    public void setProfile(OrderEntity profile) {
        mProfile = profile;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value passed under BR.profile must be an OrderEntity or null, or the cast throws.
        if (variableId == BR.profile) {
            setProfile((OrderEntity) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Setting a null profile does not clear the fields; they keep whatever text they already
        // hold.
        if (mProfile == null) {
            return;
        }
        setText(etBroadbandAccount, text(mProfile.getBroadbandAccount()));
        setText(etOrderNumber, text(mProfile.getOrderNumber()));
        setText(etUsername, text(mProfile.getUsername()));
        setText(etMobile, text(mProfile.getMobile()));
        setText(etLinkSpeed, text(mProfile.getLinkSpeed()));
    }
}
