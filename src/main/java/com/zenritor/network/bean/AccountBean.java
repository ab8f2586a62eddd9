/*
 * Backs a password-change form for data binding: each setter stores its password, updates that
 * field's *Filled flag, then recomputes isNewPassEqual. That flag is true only when all three
 * passwords are non-empty, the new and confirm passwords both meet the format rule, and the two
 * are equal.
 */
package com.zenritor.network.bean;

import android.databinding.ObservableField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountBean {

    private String newPsw;
    private String oldPsw;
    private String confirmPsw;

    /**
     * Each *Filled flag is true when its password is non-empty, and false when it is empty.
     */
    public final ObservableField<Boolean> isNewPswFilled = new ObservableField<>(false);
    public final ObservableField<Boolean> isOldPswFilled = new ObservableField<>(false);
    public final ObservableField<Boolean> isConfirmPswFilled = new ObservableField<>(false);
    /**
     * Written only by updateButtonState, so any value set from outside is replaced on the next
     * setter call.
     */
    public final ObservableField<Boolean> isNewPassEqual = new ObservableField<>(false);

    public String getNewPsw() {
        return newPsw;
    }

    public void setNewPsw(String newPsw) {
        this.newPsw = newPsw;
        // The argument must not be null, since isEmpty on null throws NullPointerException; the
        // other two setters have the same rule.
        isNewPswFilled.set(!newPsw.isEmpty());
        isNewPswFilled.notifyChange();
        updateButtonState();
    }

    public String getOldPsw() {
        return oldPsw;
    }

    public void setOldPsw(String oldPsw) {
        this.oldPsw = oldPsw;
        isOldPswFilled.set(!oldPsw.isEmpty());
        isOldPswFilled.notifyChange();
        updateButtonState();
    }

    public String getConfirmPsw() {
        return confirmPsw;
    }

    public void setConfirmPsw(String confirmPsw) {
        this.confirmPsw = confirmPsw;
        isConfirmPswFilled.set(!confirmPsw.isEmpty());
        isConfirmPswFilled.notifyChange();
        updateButtonState();
    }

    private void updateButtonState() {
        if (isOldPswFilled.get() && isNewPswFilled.get() && isConfirmPswFilled.get()) {
            // The old password is only checked for being non-empty, never against the format rule.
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
     * Accepts 8 to 20 non-whitespace characters that are not all uppercase letters, all lowercase
     * letters, all digits, or all symbols and underscores; for example "abcdefgh" fails and
     * "abcd1234" passes.
     */
    private boolean isValidPassword(String password) {
        Pattern pattern = Pattern
                .compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,20}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }
}
