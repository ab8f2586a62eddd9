/*
 * Two fixed instances each keep their own ApiService, so the JSON-reading client and the
 * text-reading client never overwrite one another. A caller picks the instance by the kind of
 * answer it expects.
 */
package com.zenritor.network.komectinnet.sdk;

import com.zenritor.network.komectinnet.api.ApiService;

/**
 * Hands out the floor-plan server's ApiService; null until RetrofitManager.build has run.
 * getInstance's client reads JSON answers, getTextInstance's reads plain-text ones (the image URL).
 */
public class ZenritorManager {

    /**
     * Both are created when the class loads, so getInstance and getTextInstance never return null;
     * only the service inside them may be null.
     */
    private static final ZenritorManager INSTANCE = new ZenritorManager();
    private static final ZenritorManager TEXT_INSTANCE = new ZenritorManager();

    private ApiService retrofitService;

    private ZenritorManager() {
    }

    public static ZenritorManager getInstance() {
        return INSTANCE;
    }

    public static ZenritorManager getTextInstance() {
        return TEXT_INSTANCE;
    }

    public ApiService getRetrofitService() {
        return retrofitService;
    }

    public void setRetrofitService(ApiService retrofitService) {
        this.retrofitService = retrofitService;
    }
}
