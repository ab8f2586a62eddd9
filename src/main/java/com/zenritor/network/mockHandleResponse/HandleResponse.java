/*
 * Turns a canned JSON response into an event, choosing the parsing by API function name. Only
 * "getOwnDeviceList" is handled, and any other name is ignored.
 */
package com.zenritor.network.mockHandleResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.komectinnet.event.ListResultEvent;

import java.util.List;

public class HandleResponse
{
    public static void handle(String response, String function)
    {
        switch (function)
        {
            case "getOwnDeviceList":
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the list's element type, so Gson builds
                // NetworkDevice objects; malformed JSON throws and is not caught here.
                List<NetworkDevice> deviceList = gson.fromJson(response, new TypeToken<List<NetworkDevice>>()
                {
                }.getType());
                new ListResultEvent()
                        .setList(deviceList)
                        .setApiClass(NetworkDevice.class).postSticky();
                break;


            default:

        }


    }
}
