/*
 * Builds and sends a Wi-Fi coverage request for a project. getRouters maps each NetworkDevice to a
 * RouterEntity with x and y as ratios within the parent view and power passed through
 * UnitUtil.dBm2Power. getWifiCover wraps that list in a RouterList, turns it into JSON with Gson,
 * and posts it with the API key, a millisecond timestamp and an MD5 sign. A non-null reply body is
 * passed on through WiFiCoverEntity.send. A transport failure posts a GlobalMsgEvent with a fixed
 * message, and nothing is returned to the caller.
 */
package com.zenritor.network.databinding;

import com.google.gson.Gson;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.komectinnet.bean.request.RouterEntity;
import com.zenritor.network.komectinnet.bean.request.RouterList;
import com.zenritor.network.komectinnet.bean.response.WiFiCoverEntity;
import com.zenritor.network.komectinnet.event.GlobalMsgEvent;
import com.zenritor.network.komectinnet.sdk.ZenritorManager;
import com.zenritor.network.komectinnet.api.ApiService;
import com.zenritor.network.komectinnet.utils.EncryptUtil;
import com.zenritor.network.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WifiCoverPresenter {

    /**
     * Canned JSON in the shape of a coverage reply: recode, msg, and a data object holding wifiMap
     * and reliableRate.
     */
    private String mockWifiCoverResponse = "{\n" +
            "    \"recode\":200,\n" +
            "    \"msg\":\"msg\",\n" +
            "    \"data\":{\n" +
            "        \"wifiMap\":\"http://qhyxpic.oss.kujiale.com/wifiWLjjwgp1KDkGPQAAAAo.png\",\n" +
            "        \"reliableRate\":0.7886331\n" +
            "    }\n" +
            "}";


    /**
     * Position becomes a ratio of the parent view's size and power is converted from the mW
     * string. A non-numeric getPower() throws NumberFormatException.
     */
    private RouterEntity deviceToRouter(NetworkDevice networkDevice) {
        double milliwatts = Double.parseDouble(networkDevice.getPower());
        RouterEntity routerEntity = new RouterEntity();
        double yRatio = UnitUtil.ratioInParent(networkDevice.getParentHeight(), networkDevice.getY());
        double xRatio = UnitUtil.ratioInParent(networkDevice.getParentWidth(), networkDevice.getX());

        routerEntity.setX(xRatio);
        routerEntity.setY(yRatio);
        routerEntity.setPower(UnitUtil.dBm2Power(milliwatts));
        return routerEntity;
    }


    /**
     * Gives one RouterEntity per device, in input order, so an empty list gives an empty list. If
     * any device has a non-numeric power value, the whole conversion stops with
     * NumberFormatException.
     */
    public List<RouterEntity> getRouters(List<NetworkDevice> list) {
        List<RouterEntity> routers = new ArrayList<>();
        for (NetworkDevice networkDevice : list) {
            routers.add(deviceToRouter(networkDevice));
        }
        return routers;
    }



    public void getWifiCover(String projectId, List<NetworkDevice> list) {
        // The same timestamp goes into the sign and the request, so the server can recompute the
        // sign. The two must stay one value.
        long timestamp = System.currentTimeMillis();
        // sign = MD5(secret + key + timestamp)
        String sign = EncryptUtil.MD5("YOUR_API_SECRET" + "YOUR_API_KEY" + timestamp);


        // Routers are converted before the service check, so a bad power value throws even when no
        // service is available.
        RouterList routerList = new RouterList().setRouters(getRouters(list));


        ApiService api = ZenritorManager.getInstance().getRetrofitService();
        // With no service, the call ends silently and no event of any kind is sent.
        if (api == null) {
            return;
        } else {
            api.postWifiCover(projectId, "YOUR_API_KEY", timestamp, sign,  new Gson().toJson(routerList)).enqueue(new Callback<WiFiCoverEntity>() {
                @Override
                public void onResponse(Call<WiFiCoverEntity> call, Response<WiFiCoverEntity> response) {

                    // Retrofit gives a null body for a non-2xx status, and then nothing is sent,
                    // not even the failure message.
                    WiFiCoverEntity coverage = response.body();

                    if (coverage != null) {
                        coverage.send();
                    }
                }

                @Override
                public void onFailure(Call<WiFiCoverEntity> call, Throwable t) {
                    new GlobalMsgEvent().setMsg("服务器响应异常").send();
                }
            });
        }
    }


}
