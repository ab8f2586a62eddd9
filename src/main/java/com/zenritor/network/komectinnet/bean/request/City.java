/*
 * Requests the city list. post takes the ApiService from ZenritorManager.getInstance, returns
 * quietly if it is null, and enqueues getCities with the inherited key, timestamp and sign. A 2xx
 * body is cast to a raw List and posted in a ListResultEvent. A non-2xx reply posts nothing, and a
 * transport failure goes to noticeApiFailure2UI.
 */
package com.zenritor.network.komectinnet.bean.request;

import com.zenritor.network.komectinnet.event.ListResultEvent;
import com.zenritor.network.komectinnet.sdk.ZenritorManager;
import com.zenritor.network.komectinnet.api.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class City extends BaseRequest {

    public void post() {
        ApiService api = ZenritorManager.getInstance().getRetrofitService();
        if (null == api) return;

        Call call = api.getCities(getApiKey(), getTimestamp(), getSign());
        if (null != call)
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        new ListResultEvent().setList((List) response.body()).post();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    noticeApiFailure2UI(t);
                }
            });
    }

}
