/*
 * Serializable account data from a login reply: session id, locate string and nested
 * UserInfoEntity. Each is reachable both as a public field and through getters and setters. The
 * setters return void, unlike the chaining request beans.
 */
package com.zenritor.network.komectinnet.bean.response;

import java.io.Serializable;

public class AccountDataEntity implements Serializable {


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String locate;
    public String sessionId;
    public UserInfoEntity userInfo;

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
