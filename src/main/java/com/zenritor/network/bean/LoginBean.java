/*
 * Observable holder of the login form's phone and password.
 */
package com.zenritor.network.bean;

import android.databinding.BaseObservable;

/**
 * The login form, written back by its binding; a new phone is shown in both phone fields.
 */
public class LoginBean extends BaseObservable {
    private String phone;
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // notifyChange rather than a per-field notice, so every bound field of this bean is
        // refreshed.
        notifyChange();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Notifies no one, so a new password appears in the field only when another change
        // triggers a rebind.
        this.password = password;
    }
}
