/*
 * Seeds the state that the earlier installation steps would leave, so a test can open a later step
 * directly. connected() sets the Wi-Fi connection that Robolectric's WifiManager reports. order()
 * stores the order in a freshly initialised DbManager, so it must run before preInstall() and
 * design(), which use getManager(). Those two store rows under their keys, cache a ReportConfig
 * and mark their step completed: key 1 holds the tested pre-install points, coverage and device,
 * key 4 the points as added, and key 2 the design.
 */
package com.zenritor.network.app.fragment;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenritor.network.app.dagger.NetworkAppComponent;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.utils.SimpleCacheUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;
import java.util.List;

/**
 * The earlier steps' state as the app keeps it: the order (DbManager), the step states (the
 * app's StepEntity), and the pre-install rows and report cache as PreInstallTestActivity saves them.
 */
class Steps {

    /**
     * The plan id the order carries. It also names the plan image.
     */
    static final String PLAN = "FP36WJ02";

    /** The app's own StepEntity and cache, injected as the step screens get them. */
    static PostInstallFragment app() {
        // Each call builds a new fragment only to read its injected fields. The fragment is never
        // attached to a screen.
        PostInstallFragment injected = new PostInstallFragment();
        NetworkAppComponent.getInstance(RuntimeEnvironment.getApplication()).inject(injected);
        return injected;
    }

    static StepEntity steps() {
        return app().stepEntity;
    }

    /** The network the phone is connected to, as Robolectric's WifiManager holds it. */
    static void connected() {
        // The SSID is set without quotes, and the measured rows show it as TESTED does.
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo wifi = Shadow.extract(info);
        wifi.setSSID("HomeNet");
        wifi.setBSSID("aa:bb:cc:dd:ee:ff");
        wifi.setRssi(-48);
        wifi.setLinkSpeed(300);
        wifi.setFrequency(5180);
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ((ShadowWifiManager) Shadow.extract(manager)).setConnectionInfo(info);
    }

    static OrderEntity order(boolean plan) {
        OrderEntity order = new OrderEntity();
        order.setBroadbandAccount("bj20180301");
        order.setOrderNumber("NO1001");
        order.setUsername("李雷");
        order.setMobile("13912345678");
        order.setCreatTime("2018-03-01");
        // Only an order with a plan gets the floor-plan fields and the image.
        if (plan) {
            order.setSpecName("2室1厅1卫");
            order.setArea(54.6);
            order.setPlanCity("北京");
            order.setCommName("望京花园");
            order.setObsPlanId(PLAN);
            order.setPics(planImage());
        }
        DbManager.initialize("10010").saveOrderEntity(order);
        return order;
    }

    static String planImage() {
        // The base comes from a system property. If the property is unset, string concatenation
        // makes the path begin with "null".
        return System.getProperty("nw.floorplan.url") + "/img/plan/" + PLAN + ".png";
    }

    private static TestPoint point(int sequence, String position, boolean tested) {
        TestPoint point = new TestPoint();
        point.setSequence(sequence);
        point.setPosition(position);
        // Points are spread along x by sequence. Sequence 2 gives x 80 at y 60.
        point.setX(40 * sequence);
        point.setY(60);
        // Only tested points get measurement values, and their SSID is in quotes.
        if (tested) {
            point.setSsid("\"HomeNet\"(aa:bb:cc:dd:ee:ff)");
            point.setLevel("-52dBm");
            point.setLinkSpeed("144Mbps");
            point.setFrequency("2437MHz/6");
        }
        return point;
    }

    private static NetworkDevice device(String name, String type, String position, int key) {
        NetworkDevice device = new NetworkDevice();
        // Every seeded device gets sequence 1, power 100 and band 2.4G. It is saved under the
        // given key before it is returned.
        device.setSequence(1);
        device.setDeviceName(name);
        device.setDeviceType(type);
        device.setPosition(position);
        device.setPower("100");
        device.setBand("2.4G");
        device.setX(120);
        device.setY(80);
        DbManager.getManager().saveDevice(device, key);
        return device;
    }

    /** Pre-install done: two tested points (key 1) and as added (key 4), with a plan a device and coverage. */
    static void preInstall(boolean plan) {
        List<TestPoint> tested = Arrays.asList(point(1, "客厅", true), point(2, "主卧", true));
        for (TestPoint point : tested) {
            // Each tested point is saved under key 1, and a fresh untested copy with the same
            // sequence and position is saved under key 4.
            DbManager.getManager().saveTP(point, 1);
            DbManager.getManager().saveTP(point(Integer.parseInt(point.getSequence()), point.getPosition(), false), 4);
        }
        ReportConfig config = new ReportConfig().setTitle("装前测试报告").setTestPoints(tested).setHasFamily(plan);
        if (plan) {
            // With a plan, coverage 0.5 is saved, and the gateway device is saved under key 1
            // while the config is built.
            DbManager.getManager().saveCoverage(new WiFiCoverage(0.5, planImage()), 1);
            config.setDevices(Arrays.asList(device("光猫", "网关", "客厅", 1))).setCoverage(0.5).setMapImg(planImage());
        }
        SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).put("cache_config_pre", config);
        // Step one is marked completed only after its data is in place.
        steps().setStepOne(StepEntity.STEP_COMPLETED);
    }

    /** Design confirmed: its device (key 2), with a plan its coverage, its report. */
    static void design(boolean plan) {
        ReportConfig config = new ReportConfig().setTitle("智能组网方案")
                .setDevices(Arrays.asList(device("面板AP", "AP面板", "书房", 2))).setHasFamily(plan);
        if (plan) {
            // With a plan, the design coverage is 0.8, with the plan image as its house image.
            WiFiCoverage coverage = new WiFiCoverage(0.8, planImage());
            coverage.setHouseImg(planImage());
            DbManager.getManager().saveCoverage(coverage, 2);
            config.setMapImg(planImage());
        }
        SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).put("cache_config_design", config);
        // Step two is marked completed after its report is cached.
        steps().setStepTwo(StepEntity.STEP_COMPLETED);
    }
}
