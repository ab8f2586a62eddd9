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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The earlier steps' state as the app keeps it: the order (DbManager), the step states (the
 * app's StepEntity), and the pre-install rows and report cache as PreInstallTestActivity saves them.
 */
class Steps {

    static final String PLAN = "FP36WJ02";

    /** The app's own StepEntity and cache, injected as the step screens get them. */
    static PostInstallFragment app() {
        PostInstallFragment injected = new PostInstallFragment();
        NetworkAppComponent.getInstance(RuntimeEnvironment.getApplication()).inject(injected);
        return injected;
    }

    static StepEntity steps() {
        return app().stepEntity;
    }

    /** The network the phone is connected to, as Robolectric's WifiManager holds it. */
    static void connected() {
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
        if (plan) {
            order.setSpecName("2室1厅1卫");
            order.setArea(54.6);
            order.setPlanCity("北京");
            order.setCommName("望京花园");
            order.setObsPlanId(PLAN);
            order.setPics(System.getProperty("nw.floorplan.url") + "/img/plan/" + PLAN + ".png");
        }
        DbManager.initialize("10010").saveOrderEntity(order);
        return order;
    }

    private static TestPoint point(int sequence, String position, float x, float y) {
        TestPoint point = new TestPoint();
        point.setSequence(sequence);
        point.setPosition(position);
        point.setX(x);
        point.setY(y);
        return point;
    }

    /** Pre-install done: its device, its two tested points (key 1), as added (key 4), coverage, report. */
    static void preInstall(boolean plan) {
        DbManager db = DbManager.getManager();
        List<TestPoint> added = Arrays.asList(point(1, "客厅", 40, 60), point(2, "主卧", 160, 90));
        List<TestPoint> tested = new ArrayList<>();
        for (TestPoint point : added) {
            TestPoint copy = point(Integer.parseInt(point.getSequence()), point.getPosition(), point.getX(), point.getY());
            copy.setSsid("\"HomeNet\"(aa:bb:cc:dd:ee:ff)");
            copy.setLevel("-52dBm");
            copy.setLinkSpeed("144Mbps");
            copy.setFrequency("2437MHz/6");
            tested.add(copy);
            db.saveTP(copy, 1);
            db.saveTP(point, 4);
        }
        ReportConfig config = new ReportConfig().setTitle("装前测试报告").setTestPoints(tested).setHasFamily(plan);
        if (plan) {
            NetworkDevice router = new NetworkDevice();
            router.setSequence(1);
            router.setDeviceName("光猫");
            router.setDeviceType("网关");
            router.setPosition("客厅");
            router.setPower("100");
            router.setBand("2.4G");
            router.setX(20);
            router.setY(30);
            db.saveDevice(router, 1);
            WiFiCoverage coverage = new WiFiCoverage(0.5, System.getProperty("nw.floorplan.url") + "/img/plan/" + PLAN + ".png");
            db.saveCoverage(coverage, 1);
            config.setMapTitle("WiFi覆盖热力图").setDevices(Arrays.asList(router))
                    .setCoverage(coverage.getReliableRate()).setMapImg(coverage.getWifiMap());
        }
        SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).put("cache_config_pre", config);
        steps().setStepOne(StepEntity.STEP_COMPLETED);
    }

    /** Design confirmed: its device (key 2), its coverage with a plan, its report. */
    static void design(boolean plan) {
        NetworkDevice ap = new NetworkDevice();
        ap.setSequence(1);
        ap.setDeviceName("面板AP");
        ap.setDeviceType("AP面板");
        ap.setPosition("书房");
        ap.setPower("100");
        ap.setBand("2.4G");
        ap.setX(120);
        ap.setY(80);
        DbManager.getManager().saveDevice(ap, 2);
        ReportConfig config = new ReportConfig().setTitle("智能组网方案").setDevices(Arrays.asList(ap)).setHasFamily(plan);
        if (plan) {
            WiFiCoverage coverage = new WiFiCoverage(0.8, System.getProperty("nw.floorplan.url") + "/img/plan/" + PLAN + ".png");
            coverage.setHouseImg(coverage.getWifiMap());
            DbManager.getManager().saveCoverage(coverage, 2);
            config.setMapImg(coverage.getHouseImg());
        }
        SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).put("cache_config_design", config);
        steps().setStepTwo(StepEntity.STEP_COMPLETED);
    }
}
