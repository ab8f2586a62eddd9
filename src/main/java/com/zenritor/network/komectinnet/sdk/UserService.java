package com.zenritor.network.komectinnet.sdk;

import com.zenritor.network.komectinnet.bean.response.LoginResult;
import com.zenritor.network.komectinnet.bean.response.ModifiPassResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account server. Both calls answer a BaseResult: recode 200, or another code with msg.
 */
public interface UserService {

    /**
     * userName is the phone number; deviceType "3" is this app.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Call<LoginResult> login(
            @Field("userName") String userName,
            @Field("password") String password,
            @Field("deviceType") String deviceType
    );

    /**
     * sessionId is the one login answered; oldPassword must be the account's current password.
     */
    @FormUrlEncoded
    @POST("/user/modifyPassword")
    Call<ModifiPassResult> modifyPassword(
            @Field("sessionId") String sessionId,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );
}
