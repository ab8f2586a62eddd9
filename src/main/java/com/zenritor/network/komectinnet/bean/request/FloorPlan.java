/*
 * Requests a page of floor plans, filtered by an optional query and a city. The chained setters
 * fill q, start, num and cityId, and post sends them after the inherited key, timestamp and sign.
 * A 2xx body is posted as a ListResultEvent, and failures go to noticeApiFailure2UI.
 */
package com.zenritor.network.komectinnet.bean.request;

import com.zenritor.network.komectinnet.event.ListResultEvent;
import com.zenritor.network.komectinnet.sdk.ZenritorManager;
import com.zenritor.network.komectinnet.api.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloorPlan extends BaseRequest {

    private String q;
    /**
     * start, num and cityId are sent as 0 when not set. q is left out when not set.
     */
    private long start;
    private int num;
    private long cityId;

    public String getQ() {
        return q;
    }

    public FloorPlan setQ(String q) {
        this.q = q;
        return this;
    }

    public long getStart() {
        return start;
    }

    public FloorPlan setStart(long start) {
        this.start = start;
        return this;
    }

    public int getNum() {
        return num;
    }

    public FloorPlan setNum(int num) {
        this.num = num;
        return this;
    }

    public long getCityId() {
        return cityId;
    }

    public FloorPlan setCityId(long cityId) {
        this.cityId = cityId;
        return this;
    }

    /**
     * Calling post again on the same object reuses the timestamp and sign fixed when it was built.
     */
    public void post() {

        ApiService api = ZenritorManager.getInstance().getRetrofitService();
        if (null == api) return;

        // Argument order must match the getFloorPlans method of ApiService.
        Call call = api.getFloorPlans(
                getApiKey(),
                getTimestamp(),
                getSign(),
                getQ(),
                getStart(),
                getNum(),
                getCityId());
        // A null Call means nothing is sent and no event follows.
        if (null != call)
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // City also posts a ListResultEvent with a raw List, so a subscriber
                        // cannot tell from the event type which request the list came from. A 2xx
                        // reply with no body posts a null list.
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
