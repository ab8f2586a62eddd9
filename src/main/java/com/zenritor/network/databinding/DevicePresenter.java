/*
 * Supplies a fixed catalogue of network devices from JSON text held in the class instead of
 * fetched from a server. One field wraps twelve entries in a response envelope, and the other is a
 * bare twelve-entry array. Both getOwnDeviceList overloads read only the bare array: one hands its
 * text to HandleResponse.handle, and the other parses it with Gson into NetworkDevice objects.
 * Nothing is changed after construction, so the methods can be called in any order and any number
 * of times.
 */
package com.zenritor.network.databinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.mockHandleResponse.HandleResponse;

import java.util.List;

public class DevicePresenter {

    /**
     * Response-shaped JSON: a recode of 200, a msg, and a data object whose list holds twelve
     * devices with deviceImg running from "1" to "12". The entries do not all carry the same keys.
     * Entries 3 and 4 have no wirelessSpeed or band, 7 and 8 have no wireSpeed, and 11 and 12 have
     * neither speed. Values are kept verbatim, including the leading space in band values such as
     * " 2.4G" and the trailing space in one deviceModel. Any code comparing against them must
     * match those characters exactly.
     */
    private String mockOwnDeviceResponse="{\n" +
            "    \"recode\":200,\n" +
            "    \"msg\":\"成功\",\n" +
            "    \"data\":{\n" +
            "        \"list\":[\n" +
            "            {\n" +
            "                \"deviceName\":\"AC1300双频无线路由器\",\n" +
            "                \"deviceType\":\"路由器\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-WDR6500\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"1200Mbps\",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"deviceImg\":\"1\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\"双频(2.4G&5G)\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"无线路由器\",\n" +
            "                \"deviceType\":\"路由器\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM201C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"deviceImg\":\"2\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"5口百兆POE交换机\",\n" +
            "                \"deviceType\":\"POE交换机\",\n" +
            "                \"manufacturer\":\"TP-Link\",\n" +
            "                \"deviceModel\":\"TL-SF1005P\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"3\",\n" +
            "                \"deviceColor\":\"黑色\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"5口百兆POE交换机\",\n" +
            "                \"deviceType\":\"POE交换机\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"4\",\n" +
            "                \"deviceColor\":\"黑色\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"面板AP\",\n" +
            "                \"deviceType\":\"AP面板\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-AP450I-PoE\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"450Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"5\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"面板AP\",\n" +
            "                \"deviceType\":\"AP面板\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM203C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"6\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"TP-LINK无线路由器电力猫套装\",\n" +
            "                \"deviceType\":\"电力猫\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"H29RA&H29EA\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"deviceImg\":\"7\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"小米WiFi电力猫\",\n" +
            "                \"deviceType\":\"电力猫\",\n" +
            "                \"manufacturer\":\"小米\",\n" +
            "                \"deviceModel\":\"MIR3\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"8\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"TPLINK无线WiFi信号放大器\",\n" +
            "                \"deviceType\":\"WiFi放大器\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-WA933RE\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"450Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"80\",\n" +
            "                \"deviceImg\":\"9\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"无线信号放大器\",\n" +
            "                \"deviceType\":\"WiFi放大器\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM202C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"80\",\n" +
            "                \"deviceImg\":\"10\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"小米多功能网关\",\n" +
            "                \"deviceType\":\"网关\",\n" +
            "                \"manufacturer\":\"小米\",\n" +
            "                \"deviceModel\":\"DGNWG02LM\",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"power\":\"300\",\n" +
            "                \"deviceImg\":\"11\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"通信网关\",\n" +
            "                \"deviceType\":\"其他\",\n" +
            "                \"manufacturer\":\"H3C\",\n" +
            "                \"deviceModel\":\"ICG 5000T \",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"12\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * The bare array that both getOwnDeviceList overloads read; because it is static, every
     * DevicePresenter shares it. It lists the same twelve devices in the same order as
     * mockOwnDeviceResponse, with two differences. Entries 3 and 4 have no power key. Entry 11 has
     * a different deviceName and manufacturer, and its power is "100" instead of "300". Gson does
     * not set a key that an entry lacks, so the matching NetworkDevice property keeps whatever
     * value it had after construction.
     */
    private static String mockOwnDevices="[\n" +
            "            {\n" +
            "                \"deviceName\":\"AC1300双频无线路由器\",\n" +
            "                \"deviceType\":\"路由器\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-WDR6500\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"1200Mbps\",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"deviceImg\":\"1\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\"双频(2.4G&5G)\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"无线路由器\",\n" +
            "                \"deviceType\":\"路由器\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM201C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"deviceImg\":\"2\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"5口百兆POE交换机\",\n" +
            "                \"deviceType\":\"POE交换机\",\n" +
            "                \"manufacturer\":\"TP-Link\",\n" +
            "                \"deviceModel\":\"TL-SF1005P\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"deviceImg\":\"3\",\n" +
            "                \"deviceColor\":\"黑色\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"5口百兆POE交换机\",\n" +
            "                \"deviceType\":\"POE交换机\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"deviceImg\":\"4\",\n" +
            "                \"deviceColor\":\"黑色\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"面板AP\",\n" +
            "                \"deviceType\":\"AP面板\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-AP450I-PoE\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"450Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"5\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"面板AP\",\n" +
            "                \"deviceType\":\"AP面板\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM203C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"6\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"TP-LINK无线路由器电力猫套装\",\n" +
            "                \"deviceType\":\"电力猫\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"H29RA&H29EA\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"deviceImg\":\"7\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"小米WiFi电力猫\",\n" +
            "                \"deviceType\":\"电力猫\",\n" +
            "                \"manufacturer\":\"小米\",\n" +
            "                \"deviceModel\":\"MIR3\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"8\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"TPLINK无线WiFi信号放大器\",\n" +
            "                \"deviceType\":\"WiFi放大器\",\n" +
            "                \"manufacturer\":\"TP-LINK\",\n" +
            "                \"deviceModel\":\"TL-WA933RE\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"450Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"80\",\n" +
            "                \"deviceImg\":\"9\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"无线信号放大器\",\n" +
            "                \"deviceType\":\"WiFi放大器\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"CM202C\",\n" +
            "                \"wireSpeed\":\"10/100Mbps\",\n" +
            "                \"wirelessSpeed\":\"300Mbps\",\n" +
            "                \"deviceColor\":\"白色\",\n" +
            "                \"power\":\"80\",\n" +
            "                \"deviceImg\":\"10\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"和优家网关\",\n" +
            "                \"deviceType\":\"网关\",\n" +
            "                \"manufacturer\":\"示例厂商\",\n" +
            "                \"deviceModel\":\"DGNWG02LM\",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"11\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"deviceName\":\"通信网关\",\n" +
            "                \"deviceType\":\"其他\",\n" +
            "                \"manufacturer\":\"H3C\",\n" +
            "                \"deviceModel\":\"ICG 5000T \",\n" +
            "                \"deviceColor\":\"黑色\",\n" +
            "                \"power\":\"100\",\n" +
            "                \"deviceImg\":\"12\",\n" +
            "                \"band\":\" 2.4G\"\n" +
            "            }\n" +
            "]";
    /**
     * Passes the whole twelve-entry array with the tag "getOwnDeviceList" to
     * HandleResponse.handle, whatever start and number are. The method returns nothing, so a
     * caller receives the devices only through whatever that handler does with them.
     */
    public void getOwnDeviceList(int start, int number) {
       HandleResponse.handle(mockOwnDevices,"getOwnDeviceList");
    }

    /**
     * Parses the array anew on every call. Each caller therefore gets its own list and its own
     * NetworkDevice objects, in array order with deviceImg "1" first and "12" last, and changing
     * them does not affect the results of later calls.
     */
    public List<NetworkDevice> getOwnDeviceList() {
        // A fresh default Gson on each call, with no naming policy set. JSON keys therefore have
        // to match NetworkDevice's field names, or its @SerializedName annotations, exactly;
        // otherwise those values are skipped.
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the full List<NetworkDevice> type, which a plain
        // List.class would lose to erasure. Without it, Gson would fill the list with generic maps
        // instead of NetworkDevice objects.
        return gson.fromJson(mockOwnDevices,new TypeToken<List<NetworkDevice>>(){}.getType());
    }
}
