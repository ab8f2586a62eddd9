/*
 * Configures the account server's Retrofit client. setBaseUrl and setCertAssetName only store
 * values, and build must be called last to create the UserService and hand it to UserManager.
 */
package com.zenritor.network.komectinnet.api;

import android.content.Context;

import com.zenritor.network.komectinnet.sdk.UserManager;
import com.zenritor.network.komectinnet.sdk.UserService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the account server's client (JSON answers through Gson) and gives it to UserManager.
 */
public class GsonRetrofitManager {

    private String baseUrl;
    private String certAssetName;

    public static GsonRetrofitManager builder() {
        return new GsonRetrofitManager();
    }

    public GsonRetrofitManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public GsonRetrofitManager setCertAssetName(String certAssetName) {
        this.certAssetName = certAssetName;
        return this;
    }

    public void build(Context context) {
        // Uses RetrofitManager's httpClient and mainThread, so the same certificate rule applies
        // and callbacks arrive on the main thread. Retrofit rejects a null base URL, so setBaseUrl
        // must be called before build.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(RetrofitManager.httpClient(context, certAssetName))
                .callbackExecutor(RetrofitManager.mainThread())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserManager.getInstance().setUserService(retrofit.create(UserService.class));
    }
}
