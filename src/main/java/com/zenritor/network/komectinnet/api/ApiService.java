/*
 * Declares a Retrofit interface for an open API: searching floor plans, fetching one plan's image
 * data, posting a WiFi coverage request for a plan, and listing cities. Every call sends appkey,
 * timestamp and sign as query parameters, but nothing here computes the signature, so callers must
 * build it first. Each method returns an unexecuted Call, which the caller runs or enqueues.
 */
package com.zenritor.network.komectinnet.api;

import android.support.annotation.NonNull;

import com.zenritor.network.komectinnet.bean.response.CityListEntity;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.komectinnet.bean.response.WiFiCoverEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 结构图搜索接口
     */
    @GET("/p/openapi/floorplan")
    Call<List<FamilyEntity>> getFloorPlans(
            @Query("appkey") @NonNull String appkey,
            @Query("timestamp") @NonNull long timestamp,
            @Query("sign") @NonNull String sign,
            @Query("q") @NonNull String q,
            @Query("start") @NonNull long start,
            @Query("num") @NonNull int num,
            @Query("cityid") @NonNull long cityid

    );


    /**
     * The obsPlanId argument fills the matching path segment, and the response body comes back as
     * a plain String.
     */
    @GET("/p/openapi/wifi/floorplan/{obsPlanId}")
    Call<String> getFloorPlanImg(
            @Path("obsPlanId") String obsPlanId,
            @Query("appkey") String appkey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign
    );

    /**
     * The request body is passed as an already-built String, so the caller does the serialization.
     */
    @POST("/p/openapi/wifi/wificover/{obsPlanId}")
    Call<WiFiCoverEntity> postWifiCover(
            @Path("obsPlanId") String obsplanid,
            @Query("appkey") String appKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Body String request
            );


    /**
     * Takes only the three shared authentication parameters.
     */
    @GET("/p/openapi/city")
    Call<List<CityListEntity>> getCities(
            @Query("appkey") @NonNull String appkey,
            @Query("timestamp") @NonNull long timestamp,
            @Query("sign") @NonNull String sign

    );
}
