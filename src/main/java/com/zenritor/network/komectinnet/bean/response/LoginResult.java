/*
 * Login reply adding an AccountDataEntity to BaseResult. send posts it as a normal, non-sticky
 * EventBus event, reaching only subscribers registered at that moment.
 */
package com.zenritor.network.komectinnet.bean.response;

import org.greenrobot.eventbus.EventBus;

public class LoginResult extends BaseResult {
    public AccountDataEntity data;

    public AccountDataEntity getData() {
        return data;
    }

    public void setData(AccountDataEntity data) {
        this.data = data;
    }

    public void send(){
        EventBus.getDefault().post(this);
    }
}
