/*
 * Drives the two pre-install test screens end to end under Robolectric: the one with a floor plan
 * and the one without. order() logs in, stores an order, can attach a plan, fakes a connected WiFi
 * and launches the screen; for the plan screen it also waits for the plan image. The helpers
 * start, opened and back act out a startActivityForResult round trip: the child is built from the
 * request the screen made, then its result is fed back and the screen is resumed. The screen and
 * child controllers are shared fields, and closeScreens tears both down after each test.
 * Assertions read the tables, heat-map markers and pixels, the database, the report cache and the
 * step-one icon.
 */
package com.zenritor.network.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.Marker;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.databinding.ReportConfig;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.litepal.crud.DataSupport;
import com.zenritor.network.utils.SimpleCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreInstallTestScreensTest extends AppCase {

    /**
     * The plan id stored on the order; the expected plan picture URL ends with it plus ".png".
     */
    private static final String PLAN = "FP36WJ06";

    /**
     * The screen under test. order() sets it, and every helper acts on it.
     */
    private ActivityController<? extends BasicActivity> controller;
    private BasicActivity screen;
    /**
     * The activity last opened for a result, or null. It stays set after back() destroys it, which
     * is why closeScreens checks isDestroyed.
     */
    private ActivityController<? extends Activity> started;

    @After
    public void closeScreens() {
        // The child is torn down before the screen. Each controller is skipped when it was never
        // set or is already destroyed, as after back().
        for (ActivityController<?> opened : Arrays.asList(started, controller)) {
            if (opened != null && !opened.get().isDestroyed()) {
                opened.pause().stop().destroy();
            }
        }
    }

    /** Logs in, enters an order (with the plan chosen as the floor-plan search does) and opens the screen. */
    private <T extends BasicActivity> T order(Class<T> cls, boolean withPlan) throws Exception {
        logIn();
        // The database manager is set up before any order is saved; the later
        // DbManager.getManager() reads in the tests rely on it.
        DbManager db = DbManager.initialize("10010");
        OrderEntity order = new OrderEntity();
        order.setBroadbandAccount("bj88886666");
        order.setOrderNumber("GD2018030501");
        order.setUsername("王芳");
        order.setMobile("13912345678");
        db.saveOrderEntity(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (withPlan) {
            FamilyEntity plan = new FamilyEntity();
            plan.setObsPlanId(PLAN);
            plan.setCommName("望京花园");
            plan.setPlanCity("北京");
            plan.setSpecName("4室2厅2卫");
            plan.setArea(111.1);
            // Attaches the plan to the stored order, so the order carries the plan's id, city,
            // community, layout and area, as the heat-map test expects.
            db.updateOrderEntityWithBuildingInfo(plan);
            Bundle bundle = new Bundle();
            // The plan is sent as a Serializable under "family_entity" inside a "bundle" extra.
            // Without a plan the intent carries no extras.
            bundle.putSerializable("family_entity", plan);
            intent.putExtra("bundle", bundle);
        }
        // A fake connection whose values appear verbatim in tested rows. For example, RSSI -52
        // shows as "-52dBm", link speed 433 as "433Mbps", and 5180 MHz as "5180MHz/36", with 36
        // being the standard WiFi channel for that frequency.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeWiFi");
        shadowOf(wifi).setBSSID("a4:56:02:3c:11:20");
        shadowOf(wifi).setRssi(-52);
        shadowOf(wifi).setLinkSpeed(433);
        shadowOf(wifi).setFrequency(5180);
        // The connection info is set before the screen is built, so anything that reads it during
        // creation already sees HomeWiFi.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        controller = Robolectric.buildActivity(cls, intent).setup();
        screen = controller.get();
        if (withPlan) {
            // The plan picture arrives asynchronously, so every plan test begins with the heat-map
            // image already in place.
            AppServers.await(() -> heatMap() != null);
        }
        return cls.cast(screen);
    }

    /** Taps the text and opens what the screen starts for a result, pausing the screen as the system does. */
    private <T extends Activity> T start(String text, Class<T> cls) {
        clickText(screen, text);
        return opened(cls);
    }

    /** Opens what the screen started for a result, pausing the screen as the system does. */
    private <T extends Activity> T opened(Class<T> cls) {
        // The screen is paused before the child is built, as the system pauses a caller; back()
        // resumes it later.
        controller.pause();
        // Peeking leaves the request queued, so back() can take the same request and deliver the
        // result against its request code.
        ShadowActivity.IntentForResult request = shadowOf(screen).peekNextStartedActivityForResult();
        assertNotNull("nothing started for a result", request);
        // Fails the test if the screen asked for any activity other than the expected class.
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        started = Robolectric.buildActivity(cls, parcelled(request.intent)).setup();
        return cls.cast(started.get());
    }

    /** Closes the finished activity, hands its result back to the screen and resumes it. */
    private void back(Activity finished) {
        // Only a child that called finish() hands back a result. Asserting this catches a child
        // that stayed open, such as a refused add.
        assertTrue(finished.isFinishing());
        started.pause().stop().destroy();
        // Consumes the request that opened() only peeked, so receiveResult matches this exact
        // intent.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, shadowOf(finished).getResultCode(), parcelled(shadowOf(finished).getResultIntent()));
        // The screen is resumed after the result arrives, in the system's order. Idling then runs
        // any updates the screen posted while handling it.
        controller.resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adds one device through the add screen, choosing each spinner by its shown text and typing
     * the power value.
     */
    private void addDevice(String type, String position, String band, String power) {
        DeviceAddActivity add = start("添加设备", DeviceAddActivity.class);
        pick(add, R.id.spinner_type, type);
        pick(add, R.id.spinner_position, position);
        pick(add, R.id.spinner_band, band);
        ((EditText) add.findViewById(R.id.edt_power)).setText(power);
        click(add, R.id.btn_add);
        back(add);
    }

    /** Asks for the points; null when the add screen refused and stays open. */
    private TrstAddActivity addPoints(String position, int count) {
        TrstAddActivity add = start("添加测试点", TrstAddActivity.class);
        pick(add, R.id.spinner_position, position);
        // For a single point the number spinner is left as it opens; it is picked only for a count
        // above one.
        if (count > 1) {
            pick(add, R.id.spinner_number, String.valueOf(count));
        }
        clickText(add, "确定");
        // A refused request keeps the add screen open. It is returned so the test can read the
        // toast, cancel and call back() itself.
        if (!add.isFinishing()) {
            return add;
        }
        back(add);
        return null;
    }

    /** Walks the test points, one tap a point, and hands the points back. */
    private void walk(int points) {
        walk(start("开始测试", NetworkTestActivity.class), points);
    }

    private void walk(NetworkTestActivity test, int points) {
        // On failure the message lists every text on the screen, so a missing network line is easy
        // to spot.
        assertTrue(Screens.texts(test).toString(), Screens.texts(test).contains("当前网络：HomeWiFi"));
        for (int i = 1; i <= points; i++) {
            // The prompt names the next point, numbered from 1, so each pass also checks that one
            // tap moves on exactly one point.
            assertTrue(Screens.texts(test).contains("请走到测试点" + i + "处，点击开始测试"));
            clickText(test, "开始测试");
            // Advances the main looper clock by a second, so delayed work for the current point
            // runs before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        back(test);
    }

    /** The rows of a table as the screen shows them, each as its cells' texts. */
    private List<List<String>> rows(int listId) {
        // Idles first, so adapter changes the screen posted are laid out before the rows are read.
        ShadowLooper.idleMainLooper();
        ViewGroup list = screen.findViewById(listId);
        List<List<String>> rows = new ArrayList<>();
        // Each child of the table is a row, and every child of a row must be a TextView. A device
        // row reads as sequence, type, position, band and power.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    private List<String> markers() {
        List<String> labels = new ArrayList<>();
        for (Marker marker : ((DragRelativeLayout) screen.findViewById(R.id.ly_heat_map)).getMarkers()) {
            // Each marker becomes "type:text". In these tests devices appear as "2:n" and test
            // points as "1:n"; for example, the 18th point is "1:18".
            labels.add(marker.getMarkerType() + ":" + marker.getText());
        }
        return labels;
    }

    private Bitmap heatMap() {
        ImageView map = screen.findViewById(R.id.img_heat_map);
        // Returns null until an image is set; the cast expects Glide to have set a
        // GlideBitmapDrawable.
        return map.getDrawable() == null ? null : ((GlideBitmapDrawable) map.getDrawable()).getBitmap();
    }

    /** A point near the router in the middle is green on the heat map, beige on the plan. */
    private boolean covered() {
        Bitmap map = heatMap();
        if (map == null) {
            return false;
        }
        // Samples the pixel one third across and one quarter down, near the router placed in these
        // tests; on a 900x1200 map that is (300, 300). The spot counts as covered when green
        // exceeds red by more than 40.
        int pixel = map.getPixel(map.getWidth() / 3, map.getHeight() / 4);
        return Color.green(pixel) - Color.red(pixel) > 40;
    }

    private Object reportCache() {
        // Reads the object cached under "cache_config_pre". A test expects it to be filled after a
        // finished test and null after a retest.
        return SimpleCacheUtil.get(RuntimeEnvironment.getApplication()).getAsObject("cache_config_pre");
    }

    private static int stepOne(Activity activity) {
        ImageView tick = activity.findViewById(R.id.img_pre_install);
        // Returns 0 when no icon is set; otherwise the resource id the drawable came from, which
        // tests compare with icon_tick or icon_undone.
        return tick.getDrawable() == null ? 0 : shadowOf(tick.getDrawable()).getCreatedFromResId();
    }

    private void confirm() {
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePlansImageComesFromTheServerAndShowsOnTheHeatMap() throws Exception {
        order(PreInstallTestActivity.class, true);

        assertNotNull(heatMap());
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("北京", "望京花园", "4室2厅2卫", "111.1㎡")));
        // The stored picture URL is the nw.floorplan.url system property, then "/img/plan/", then
        // the plan id and ".png".
        assertEquals(System.getProperty("nw.floorplan.url") + "/img/plan/" + PLAN + ".png",
                DataSupport.findLast(OrderEntity.class).getPics());
        Screens.render(screen, "preinstall_plan");
    }

    @Test
    public void anAddedDeviceShowsInTheTableAndAsANumberedMarker() throws Exception {
        order(PreInstallTestActivity.class, true);
        addDevice("网关", "主卧", "5G", "20");
        addDevice("路由器", "客厅", "双频", "50");

        // Devices are numbered from 1 in the order they were added. Each gets a type-2 marker with
        // the same number.
        assertEquals(Arrays.asList(Arrays.asList("1", "网关", "主卧", "5G", "20"),
                Arrays.asList("2", "路由器", "客厅", "双频", "50")), rows(R.id.device_list_view));
        assertEquals(Arrays.asList("2:1", "2:2"), markers());
    }

    @Test
    public void addedTestPointsShowUpToTwentyAndMoreAreRefusedWithWhatIsLeft() throws Exception {
        order(PreInstallTestActivity.class, true);
        // 10 + 8 = 18 points leave room for 2, so asking for 3 more is refused with a toast naming
        // the 2 left.
        addPoints("客厅", 10);
        addPoints("主卧", 8);
        TrstAddActivity refused = addPoints("书房", 3);

        assertEquals("最多还能添加2个测试点", toast());
        clickText(refused, "取消");
        back(refused);
        assertEquals(18, rows(R.id.test_list_view).size());
        // The eleventh row is the first point of the second batch: sequence 11, its position set,
        // and the measurement cells empty until tested.
        assertEquals(Arrays.asList("11", "主卧", "", "", "", ""), rows(R.id.test_list_view).get(10));
        assertEquals("1:18", markers().get(17));

        // Two more points reach the limit of 20. After that, the add button shows a toast and
        // starts nothing.
        addPoints("书房", 2);
        assertEquals(20, markers().size());
        clickText(screen, "添加测试点");
        assertEquals("无法添加更多测试点", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void startingWithNeitherDevicesNorPointsAsksForThem() throws Exception {
        order(PreInstallTestActivity.class, true);
        clickText(screen, "开始测试");

        assertEquals("请添加设备或测试点", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void theWifiTestFillsThePointsAndTheCoverageIsShownAndSaved() throws Exception {
        order(PreInstallTestActivity.class, true);
        addDevice("路由器", "客厅", "双频", "20");
        addPoints("主卧", 2);
        walk(2);
        // Waits until the heat map shows green near the router, meaning the coverage has come back
        // and been drawn.
        AppServers.await(() -> covered());

        List<String> tested = Arrays.asList("主卧", "HomeWiFi(a4:56:02:3c:11:20)", "-52dBm", "433Mbps", "5180MHz/36");
        // Both points carry the same fake connection, so they have identical measurement cells;
        // only the sequence cell (index 0) is skipped.
        assertEquals(tested, rows(R.id.test_list_view).get(0).subList(1, 6));
        assertEquals(tested, rows(R.id.test_list_view).get(1).subList(1, 6));
        List<String> texts = Screens.texts(screen);
        // After a test, the start button becomes a retest button and the customer's name appears
        // in the report area.
        assertTrue(texts.toString(), texts.contains("重新测试") && !texts.contains("开始测试") && texts.contains("王芳"));
        WiFiCoverage saved = DataSupport.findLast(WiFiCoverage.class);
        assertTrue(saved.getWifiMap().contains("/img/cover/"));
        assertTrue(texts + saved.getCoverageStr(), texts.contains(saved.getCoverageStr()));
        // The two points are saved under both getTestPoint(1) and getTestPoint(4), and the one
        // device under getDeviceList(1).
        assertEquals(2, DbManager.getManager().getTestPoint(1).size());
        assertEquals("HomeWiFi(a4:56:02:3c:11:20)", DbManager.getManager().getTestPoint(1).get(0).getSsid());
        assertEquals(2, DbManager.getManager().getTestPoint(4).size());
        assertEquals(1, DbManager.getManager().getDeviceList(1).size());
        assertNotNull(reportCache());
        assertEquals(R.drawable.icon_tick, stepOne(screen));
        Screens.render(screen, "preinstall_tested");
    }

    @Test
    public void pointsTestedAfterTheCoverageCameAreSavedAsTested() throws Exception {
        order(PreInstallTestActivity.class, true);
        addDevice("路由器", "客厅", "双频", "20");
        addPoints("主卧", 2);
        clickText(screen, "开始测试");  // the coverage comes while the screen is still in front
        // Waits for the coverage to be stored before the test screen is opened, so the points are
        // tested after it arrived.
        AppServers.await(() -> !DbManager.getManager().getCoverages(1).isEmpty());
        // Uses opened() rather than start(), because the tap that started the test screen has
        // already happened.
        walk(opened(NetworkTestActivity.class), 2);

        assertEquals(2, DbManager.getManager().getTestPoint(1).size());
        // The second point is stored with its measured level, not left as an untested row from
        // before the coverage.
        assertEquals("-52dBm", DbManager.getManager().getTestPoint(1).get(1).getLevel());
        assertEquals(1, DbManager.getManager().getDeviceList(1).size());
        assertEquals(1, DbManager.getManager().getCoverages(1).size());
        // The cached report holds the same measured points, read as a ReportConfig.
        assertEquals("-52dBm", ((ReportConfig) reportCache()).getTestPoints().get(1).getLevel());
    }

    @Test
    public void retestRestoresThePointsAsAddedAndClearsWhatWasSaved() throws Exception {
        order(PreInstallTestActivity.class, true);
        addDevice("路由器", "客厅", "双频", "20");
        addPoints("书房", 2);
        walk(2);
        AppServers.await(() -> covered());
        clickText(screen, "重新测试");
        // A retest removes the coverage drawing, so the test waits until the sampled pixel is no
        // longer green.
        AppServers.await(() -> !covered());

        assertEquals(Arrays.asList(Arrays.asList("1", "书房", "", "", "", ""), Arrays.asList("2", "书房", "", "", "", "")),
                rows(R.id.test_list_view));
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.contains("开始测试") && !texts.contains("重新测试") && !texts.contains("王芳"));
        assertFalse(covered());
        assertTrue(DbManager.getManager().getTestPoint(1).isEmpty() && DbManager.getManager().getTestPoint(4).isEmpty());
        assertTrue(DbManager.getManager().getDeviceList(1).isEmpty() && DbManager.getManager().getCoverages(1).isEmpty());
        assertNull(reportCache());
        assertEquals(0, stepOne(screen));
        // The markers revert to the one device followed by the two points as added: "2:1", "1:1",
        // "1:2".
        assertEquals(Arrays.asList("2:1", "1:1", "1:2"), markers());
    }

    @Test
    public void nextStepBeforeTheTestAsksAndMarksStepOneUndone() throws Exception {
        order(PreInstallTestActivity.class, true);
        // Taps the next-step button while the test is unfinished. The skip dialog must hold back
        // navigation until confirmed.
        click(screen, R.id.bt_right);
        assertTrue(Screens.texts(screen).contains("装前测试未完成，确定跳过吗？"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        confirm();

        // Skipping leaves step one marked with the undone icon rather than no icon.
        assertEquals(R.drawable.icon_undone, stepOne(screen));
        assertEquals(ProjectDesignActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAPlanThePointsAreTestedSavedAndRetested() throws Exception {
        // Without a plan, order() sends no plan extras and does not wait for a heat map.
        order(PreInstallNoRoomActivity.class, false);
        clickText(screen, "开始测试");
        // This screen has no devices, so its empty-start toast asks only for test points.
        assertEquals("请添加测试点", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        addPoints("餐厅", 2);
        walk(2);
        List<String> tested = Arrays.asList("2", "餐厅", "HomeWiFi(a4:56:02:3c:11:20)", "-52dBm", "433Mbps", "5180MHz/36");
        assertEquals(tested, rows(R.id.test_list_view).get(1));
        assertTrue(Screens.texts(screen).containsAll(Arrays.asList("装前测试报告", "王芳", "重新测试")));
        assertEquals(2, DbManager.getManager().getTestPoint(1).size());
        assertNotNull(reportCache());
        assertEquals(R.drawable.icon_tick, stepOne(screen));
        // A finished test moves straight to the next step with no skip dialog.
        click(screen, R.id.bt_right);
        assertNull(Screens.dialog());
        assertEquals(ProjectDesignActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        clickText(screen, "重新测试");
        assertEquals(Arrays.asList("2", "餐厅", "", "", "", ""), rows(R.id.test_list_view).get(1));
        assertTrue(DbManager.getManager().getTestPoint(1).isEmpty());
        assertNull(reportCache());
        assertEquals(0, stepOne(screen));
        Screens.render(screen, "preinstall_no_room");
    }

    @Test
    public void withoutAPlanNextStepAsksAndMarksStepOneUndone() throws Exception {
        order(PreInstallNoRoomActivity.class, false);
        // The step-three tab also asks before skipping, but it leads to the post-install screen
        // rather than the design screen.
        click(screen, R.id.step_three);
        assertTrue(Screens.texts(screen).contains("装前测试未完成，确定跳过吗？"));
        confirm();

        assertEquals(R.drawable.icon_undone, stepOne(screen));
        assertEquals(PostInstallActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twelveDevicesAtMost() throws Exception {
        order(PreInstallTestActivity.class, true);
        for (int i = 0; i < 12; i++) {
            // Adds twelve devices, the most the screen allows.
            addDevice("AP面板", "次卧", "2.4G", "10");
        }
        // The twelfth device gets marker "2:12"; a thirteenth tap is refused with a toast and
        // starts nothing.
        assertEquals("2:12", markers().get(11));
        clickText(screen, "添加设备");

        assertEquals("无法添加更多设备", toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(12, rows(R.id.device_list_view).size());
    }

    @Test
    public void emptyTablesShowOneDashRowAndReselectBringsThemBack() throws Exception {
        order(PreInstallTestActivity.class, true);
        // An empty table shows a single row of dashes: five cells for devices and six for points.
        List<List<String>> empty = Arrays.asList(Arrays.asList("-", "-", "-", "-", "-"));
        assertEquals(empty, rows(R.id.device_list_view));
        assertEquals(Arrays.asList(Arrays.asList("-", "-", "-", "-", "-", "-")), rows(R.id.test_list_view));

        addDevice("电力猫", "书房", "双频", "30");
        addPoints("阳台", 1);
        // Reselect drops the devices and points and clears every marker. The start button then
        // behaves as on a fresh screen.
        clickText(screen, "重新选择");
        assertEquals(empty, rows(R.id.device_list_view));
        // Only the position cell of the first point row is checked for the dash.
        assertEquals("-", rows(R.id.test_list_view).get(0).get(1));
        assertTrue(markers().isEmpty());
        clickText(screen, "开始测试");
        assertEquals("请添加设备或测试点", toast());

        addPoints("厨房", 1);
        // Numbering restarts at 1 after reselect, in both the table and the marker.
        assertEquals(Arrays.asList(Arrays.asList("1", "厨房", "", "", "", "")), rows(R.id.test_list_view));
        assertEquals(Arrays.asList("1:1"), markers());
    }

    @Test
    public void devicesWithoutPointsCompleteOnTheCoverageAndRetestResetsTheSteps() throws Exception {
        PreInstallTestActivity pre = order(PreInstallTestActivity.class, true);
        // Step three is marked completed beforehand, so the retest can be seen resetting it to
        // normal.
        pre.stepEntity.setStepThree(StepEntity.STEP_COMPLETED);
        addDevice("WiFi放大器", "主卧", "2.4G", "5");
        clickText(screen, "开始测试");
        AppServers.await(() -> covered());

        // With a device but no points, no test screen opens; the coverage alone completes the
        // test.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("测试已完成", toast());
        assertTrue(Screens.texts(screen).contains(DataSupport.findLast(WiFiCoverage.class).getCoverageStr()));
        assertEquals(R.drawable.icon_tick, stepOne(screen));
        // Clears earlier starts, so the step-one tap below can be shown to start nothing.
        shadowOf(screen).clearNextStartedActivities();
        click(screen, R.id.step_one);
        assertNull(Screens.dialog());
        assertNull(shadowOf(screen).getNextStartedActivity());

        clickText(screen, "重新测试");
        assertEquals(0, stepOne(screen));
        // Retest puts step three back to normal and makes step one current again.
        assertEquals(StepEntity.STEP_NORMAL, pre.stepEntity.getStepThree());
        assertEquals(StepEntity.STEP_CURRENT, pre.stepEntity.getStepOne());
    }
}
