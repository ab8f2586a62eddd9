/*
 * Sends obsPlanId along with the signed key and timestamp. On a 2xx reply it keeps the body's
 * string form in url, logs it, and posts it in a StringEvent. Transport failures go to
 * noticeApiFailure2UI, and a non-2xx reply posts nothing.
 */
package com.zenritor.network.komectinnet.bean.request;

import android.util.Log;

import com.zenritor.network.komectinnet.event.StringEvent;
import com.zenritor.network.komectinnet.sdk.ZenritorManager;
import com.zenritor.network.komectinnet.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches an image URL for obsPlanId. It takes its service from getTextInstance rather than
 * getInstance.
 */
public class FloorPlanImg extends BaseRequest {

    /**
     * Written only inside the response callback, and no getter reads it here; the StringEvent is
     * how the value reaches others.
     */
    private String url;
    private String obsPlanId;


    public String getObsPlanId() {
        return obsPlanId;
    }

    public FloorPlanImg setObsPlanId(String obsPlanId) {
        this.obsPlanId = obsPlanId;
        return this;
    }


    public void post() {

        ApiService api = ZenritorManager.getTextInstance().getRetrofitService();
        if (null == api) return;

        // Here obsPlanId comes before the key, timestamp and sign, unlike the other requests. The
        // order must match getFloorPlanImg.
        Call call = api.getFloorPlanImg(getObsPlanId(), getApiKey(), getTimestamp(), getSign());


        if (null != call)
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // The URL is whatever toString of the converted body gives, so it depends
                        // on the converter set on that Retrofit service.
                        url = response.body().toString();
                        Log.d("onResponse: ", url);
                        new StringEvent().setUrl(url).post();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    noticeApiFailure2UI(t);
                }
            });
    }

}
