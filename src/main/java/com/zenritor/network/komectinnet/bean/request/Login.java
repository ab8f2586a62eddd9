/*
 * Holds login credentials plus device and push settings, and sends a login through UserManager's
 * UserService. The caller's raw Retrofit Callback gets the reply, so all success and error
 * handling is the caller's. Unlike BaseRequest subclasses, it adds no API key, timestamp or sign.
 */
package com.zenritor.network.komectinnet.bean.request;

import com.zenritor.network.komectinnet.sdk.UserManager;
import com.zenritor.network.komectinnet.sdk.UserService;

import retrofit2.Callback;

public class Login {

    private String userName;
    private String password;
    private String deviceType;
    private String pushToken;
    private String pushType;


    public String getUserName() {
        return userName;
    }

    public Login setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public Login setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Login setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getPushToken() {
        return pushToken;
    }

    public Login setPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    public String getPushType() {
        return pushType;
    }

    public Login setPushType(String pushType) {
        this.pushType = pushType;
        return this;
    }

    public void post(Callback callback) {
        UserService userService = UserManager.getInstance().getUserService();
        // Returning here never calls the callback, so the caller gets neither onResponse nor
        // onFailure.
        if (null == userService) return;

        // The fields are read when post runs, so setters called afterwards do not change a login
        // already sent.
        userService.login(userName, password, deviceType).enqueue(callback);
    }


}
