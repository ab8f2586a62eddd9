package com.zenritor.network.bean;

import android.databinding.ObservableField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountBean {

    private String newPsw;
    private String oldPsw;
    private String confirmPsw;

    /**
     * Each *Null flag is true when its password is non-empty, and false when it is empty.
     */
    public final ObservableField<Boolean> isNewPswNull = new ObservableField<>(false);
    public final ObservableField<Boolean> isOldPswNull = new ObservableField<>(false);
    public final ObservableField<Boolean> isConfirmPswNull = new ObservableField<>(false);
    public final ObservableField<Boolean> isNewPassEqual = new ObservableField<>(false);

    public String getNewPsw() {
        return newPsw;
    }

    public void setNewPsw(String newPsw) {
        this.newPsw = newPsw;
        // The input must not be null, because isEmpty is called on it directly.
        isNewPswNull.set(!newPsw.isEmpty());
        isNewPswNull.notifyChange();
        updateButtonState();
    }

    public String getOldPsw() {
        return oldPsw;
    }

    public void setOldPsw(String oldPsw) {
        this.oldPsw = oldPsw;
        isOldPswNull.set(!oldPsw.isEmpty());
        isOldPswNull.notifyChange();
        updateButtonState();
    }

    public String getConfirmPsw() {
        return confirmPsw;
    }

    public void setConfirmPsw(String confirmPsw) {
        this.confirmPsw = confirmPsw;
        isConfirmPswNull.set(!confirmPsw.isEmpty());
        isConfirmPswNull.notifyChange();
        updateButtonState();
    }

    /**
     * isNewPassEqual is true only when all three fields are filled, the new and confirm passwords
     * both pass the rule, and the two are equal.
     */
    private void updateButtonState() {
        if (isOldPswNull.get() && isNewPswNull.get() && isConfirmPswNull.get()) {
            if (isValidPassword(newPsw) && isValidPassword(confirmPsw)) {
                isNewPassEqual.set( newPsw.equals(confirmPsw));
            } else {
                isNewPassEqual.set(false);
            }
        } else {
            isNewPassEqual.set(false);
        }
    }
    /**
     * Needs 8 to 20 non-space characters that are not all uppercase, all lowercase, all digits or
     * all symbols. "abcdefgh" fails and "abcd1234" passes.
     */
    private boolean isValidPassword(String password) {
        Pattern pattern = Pattern
                .compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,20}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
