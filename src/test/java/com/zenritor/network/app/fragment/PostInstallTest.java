/*
 * Exercises the post-install step screen and the end-to-end installation flow through the app's
 * real activities. Each test first seeds the earlier steps through Steps, in a fixed order: log
 * in, set the Wi-Fi connection, store the order, then the pre-install and design state. It then
 * opens the screen, adds test points, runs the Wi-Fi test and checks three things: the shown
 * texts, step three in the shared StepEntity, and the rows DbManager keeps under key 3. The flow
 * helper drives the pre-install, design and post-install screens into the records and the report.
 * It checks that every table's number column still runs from 1 to n at the end.
 */
package com.zenritor.network.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.AppCase;
import com.zenritor.network.AppServers;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.app.activity.DeviceAddActivity;
import com.zenritor.network.app.activity.NetworkRecordActivity;
import com.zenritor.network.app.activity.NetworkTestActivity;
import com.zenritor.network.app.activity.OrderInfoActivity;
import com.zenritor.network.app.activity.PostInstallActivity;
import com.zenritor.network.app.activity.PreInstallNoRoomActivity;
import com.zenritor.network.app.activity.PreInstallTestActivity;
import com.zenritor.network.app.activity.ProjectDesignActivity;
import com.zenritor.network.app.activity.ReportActivity;
import com.zenritor.network.app.activity.TrstAddActivity;
import com.zenritor.network.app.widget.DragRelativeLayout;
import com.zenritor.network.app.widget.Marker;
import com.zenritor.network.bean.StepEntity;
import com.zenritor.network.database.DbManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostInstallTest extends AppCase {

    /**
     * Row text of a point measured on the network set by Steps.connected. The seeded pre-install
     * points carry the SSID in quotes, so they never match it, and counting it gives only the
     * points measured on these screens.
     */
    private static final String TESTED = "HomeNet(aa:bb:cc:dd:ee:ff)";

    /**
     * Every earlier step is seeded before the screen opens, so step three starts as current. The
     * plan flag decides whether the order and the seeded steps carry a floor plan and a heat map.
     */
    private PostInstallActivity post(boolean plan) throws Exception {
        logIn();
        Steps.connected();
        Steps.order(plan);
        Steps.preInstall(plan);
        Steps.design(plan);
        return open(PostInstallActivity.class);
    }

    /**
     * Opens the add-point screen from its button text and picks the position and how many points
     * to add, then hands the result back to the caller. For example, "阳台" with "2" adds two rows
     * labelled 阳台.
     */
    private void addPoints(Activity post, String position, String count) {
        clickText(post, "添加测试点");
        TrstAddActivity points = followForResult(post, TrstAddActivity.class);
        pick(points, R.id.spinner_position, position);
        pick(points, R.id.spinner_number, count);
        clickText(points, "确定");
        returnResult(post, points);
    }

    /** Runs the Wi-Fi test: one tap at each point, each taking its second of measuring. */
    private void runTest(Activity post) {
        // Tapping start measures the next point. Idling the looper for a second lets that
        // measurement's delay run out. The loop ends when the test screen finishes itself after
        // its last point.
        click(post, R.id.btn_start_test);
        NetworkTestActivity test = followForResult(post, NetworkTestActivity.class);
        while (!test.isFinishing()) {
            clickText(test, "开始测试");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        returnResult(post, test);
    }

    /**
     * Counts whole-text matches only, so a text that merely contains the wanted one is not
     * counted.
     */
    private static int count(List<String> texts, String text) {
        return (int) texts.stream().filter(text::equals).count();
    }

    @Test
    public void withAPlanThePreInstallPointsComeBackAndTheTestShowsAllThreeReports() throws Exception {
        // The two points kept under key 4 (客厅, 主卧) and the design's device in 书房 must come back on
        // this screen.
        PostInstallActivity post = post(true);
        List<String> texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("面板AP", "书房", "客厅", "主卧")));
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());

        addPoints(post, "阳台", "2");
        assertEquals(2, count(Screens.texts(post), "阳台"));
        runTest(post);

        texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("竣工测试报告", "装前测试报告", "智能组网方案", "装后测试方案", "重新测试")));
        // Four measured rows: the two seeded points plus the two balcony points added above.
        assertEquals(4, count(texts, TESTED));
        assertTrue(texts.contains("覆盖率 80.0%"));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        // The four measured points are saved under the post-install key 3.
        assertEquals(4, DbManager.getManager().getTestPoint(3).size());
        Screens.render(post, "post_install_done");
    }

    @Test
    public void withoutAPlanTheSameStepsRunWithoutMap() throws Exception {
        // Without a plan the screen has no heat-map title, but adding points and testing work the
        // same way.
        PostInstallActivity post = post(false);
        List<String> texts = Screens.texts(post);
        assertFalse(texts.contains("WiFi覆盖热力图"));
        assertTrue(texts.containsAll(Arrays.asList("面板AP", "客厅", "主卧")));

        addPoints(post, "厨房", "1");
        runTest(post);

        texts = Screens.texts(post);
        assertTrue(texts.containsAll(Arrays.asList("装前测试报告", "智能组网方案", "装后测试方案", "厨房", "重新测试")));
        // Three measured rows: the two seeded points plus the one kitchen point.
        assertEquals(3, count(texts, TESTED));
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        Screens.render(post, "post_install_no_room_done");
    }

    @Test
    public void retestClearsTheStep() throws Exception {
        PostInstallActivity post = post(true);
        runTest(post);
        // With no points added, only the two seeded points get measured and saved.
        assertEquals(2, DbManager.getManager().getTestPoint(3).size());

        // Retest must undo everything the test stored: the measured rows, the coverage, the
        // post-install report and the completed step.
        click(post, R.id.btn_retest);
        List<String> texts = Screens.texts(post);
        assertEquals(0, count(texts, TESTED));
        assertTrue(texts.containsAll(Arrays.asList("客厅", "主卧", "开始测试")));
        assertFalse(texts.contains("装后测试方案"));
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
        assertTrue(DbManager.getManager().getTestPoint(3).isEmpty());
        assertNull(DbManager.getManager().getCoverage(3));
    }

    @Test
    public void confirmSavesTheOrderIntoTheRecordsWithItsThreeReports() throws Exception {
        PostInstallActivity post = post(true);
        // Going on before the test asks to confirm the skip. The negative button keeps the screen
        // open, and no order gets saved.
        click(post, R.id.tv_right);
        assertTrue(Screens.texts(post).contains("装后测试未完成，确定跳过吗？"));
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(post).getNextStartedActivity());
        assertTrue(DbManager.getManager().getAllOrderEntity().isEmpty());

        runTest(post);
        click(post, R.id.tv_right);
        // Once the test has run, going on opens the order screen directly and drops the cached
        // design report.
        OrderInfoActivity order = follow(post, OrderInfoActivity.class);
        assertNull(Steps.app().cacheUtil.getAsObject("cache_config_design"));
        click(order, R.id.tv_right);
        NetworkRecordActivity records = follow(order, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        assertTrue(Screens.texts(records).containsAll(Arrays.asList("李雷", "NO1001")));
        // The first row of the records list is the order saved a moment ago. Idling lets its click
        // open the report.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        ReportActivity report = follow(records, ReportActivity.class);
        List<String> texts = Screens.texts(report);
        assertTrue(texts.containsAll(Arrays.asList("装前测试报告", "智能组网方案", "装后测试方案", "面板AP", "-52dBm")));
        // Only the two post-install measurements match TESTED. The report's pre-install rows carry
        // the quoted SSID and the seeded level "-52dBm".
        assertEquals(2, count(texts, TESTED));
        Screens.render(report, "post_install_report");
    }

    @Test
    public void stepThreeGoesCurrentUndoneCompletedAndBack() throws Exception {
        PostInstallActivity post = post(false);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
        // Going back to step two marks step three as not done and opens the design screen.
        click(post, R.id.step_two);
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepThree());
        follow(post, ProjectDesignActivity.class);

        PostInstallActivity again = open(PostInstallActivity.class);
        // Reopening keeps the not-done state until a test completes the step.
        assertEquals(StepEntity.STEP_UNDO, Steps.steps().getStepThree());
        runTest(again);
        assertEquals(StepEntity.STEP_COMPLETED, Steps.steps().getStepThree());
        PostInstallActivity done = open(PostInstallActivity.class);
        // A reopened screen shows the saved results. Retest from there makes the step current
        // again.
        assertEquals(2, count(Screens.texts(done), TESTED));
        click(done, R.id.btn_retest);
        assertEquals(StepEntity.STEP_CURRENT, Steps.steps().getStepThree());
    }

    /** A device that is already in the home, its power typed in mW with a sign, which the field refuses. */
    private void addDevice(Activity pre, String power) {
        clickText(pre, "添加设备");
        DeviceAddActivity add = followForResult(pre, DeviceAddActivity.class);
        pick(add, R.id.spinner_type, "路由器");
        EditText field = add.findViewById(R.id.edt_power);
        assertEquals("功率(mW)", field.getHint().toString());
        // Typing goes through virtual-keyboard key events, so the field's input filter applies.
        // For "30" the keys '-', '3', '0' are sent, and the field keeps "30".
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(("-" + power).toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        assertEquals(power, field.getText().toString());
        click(add, R.id.btn_add);
        returnResult(pre, add);
    }

    /** A device from the own catalogue, for the design. */
    private void addOwn(Activity design, int index) {
        click(design, R.id.btn_add_device);
        DeviceAddActivity add = followForResult(design, DeviceAddActivity.class);
        RecyclerView strip = add.findViewById(R.id.rcv_device);
        // Taps the catalogue item at that adapter position. The strip must already have laid out
        // that item, or findViewHolderForAdapterPosition gives null.
        strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.frl_device_item).performClick();
        click(add, R.id.btn_add);
        returnResult(design, add);
    }

    /** The number column of each table that the screen shows. */
    private static List<List<String>> numbers(View view) {
        // Walks the view tree depth first and collects one column per shown list, in tree order. A
        // list's own children are not searched for further lists.
        List<List<String>> tables = new ArrayList<>();
        if (view instanceof AbsListView && view.isShown()) {
            List<String> column = new ArrayList<>();
            // A list view's children are only its laid-out rows, and each row's first child holds
            // its number.
            for (int i = 0; i < ((AbsListView) view).getChildCount(); i++) {
                column.add(((TextView) ((ViewGroup) ((AbsListView) view).getChildAt(i)).getChildAt(0)).getText().toString());
            }
            tables.add(column);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tables.addAll(numbers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return tables;
    }

    private static List<List<String>> numbers(Activity screen) {
        // Pending adapter and layout work runs first, so the lists show their current rows.
        ShadowLooper.idleMainLooper();
        return numbers(screen.getWindow().getDecorView());
    }

    private static List<String> upTo(int n) {
        // Numbers as texts, "1" to "n". For n of 0 the list is empty.
        return IntStream.rangeClosed(1, n).mapToObj(String::valueOf).collect(Collectors.toList());
    }

    private static int brightness(int color) {
        // Weighted sum of the channels, scaled back to 0..255. White gives 255000 / 1000 = 255,
        // and black gives 0.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** Each marker shows its number in a colour that stands out from its background. */
    private static void markersRead(Activity pre, List<String> expected) {
        List<String> shown = new ArrayList<>();
        for (Marker marker : ((DragRelativeLayout) pre.findViewById(R.id.ly_heat_map)).getMarkers()) {
            shown.add(marker.getText().toString());
            // The background is drawn into a 32×32 bitmap, and its centre pixel stands in for the
            // colour behind the number.
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Drawable background = marker.getBackground();
            background.setBounds(0, 0, 32, 32);
            background.draw(new Canvas(bitmap));
            int difference = brightness(marker.getCurrentTextColor()) - brightness(bitmap.getPixel(16, 16));
            // The text must differ from that pixel by at least 125 brightness either way. For
            // white text on black the difference is 255.
            assertTrue("brightness difference " + difference, Math.abs(difference) >= 125);
        }
        // The markers must also appear in the expected order.
        assertEquals(expected, shown);
    }

    private void flow(boolean plan) throws Exception {
        logIn();
        Steps.connected();
        Steps.order(plan);
        // With a plan, the pre-install screen with rooms is used and twelve devices are added,
        // with powers 10 to 120. Without a plan, the loop condition is false from the start and no
        // devices are added.
        Activity pre = plan ? open(PreInstallTestActivity.class) : open(PreInstallNoRoomActivity.class);
        for (int i = 0; plan && i < 12; i++) {
            addDevice(pre, String.valueOf(10 * (i + 1)));
        }
        // Two batches of ten points, numbered on from each other, give one table numbered 1 to 20.
        addPoints(pre, "客厅", "10");
        addPoints(pre, "主卧", "10");
        runTest(pre);
        // Waits until the pre-install report is cached, which shows the test results have been
        // stored.
        AppServers.await(() -> Steps.app().cacheUtil.getAsObject("cache_config_pre") != null);
        if (plan) {
            // With a plan there are two tables: the twelve devices, then the twenty points. The
            // heat map has one marker per row in the same order.
            assertEquals(Arrays.asList(upTo(12), upTo(20)), numbers(pre));
            List<String> markers = new ArrayList<>(upTo(12));
            markers.addAll(upTo(20));
            markersRead(pre, markers);
            Screens.render(pre, "preinstall_full");
        } else {
            assertEquals(Arrays.asList(upTo(20)), numbers(pre));
        }

        click(pre, R.id.bt_right);
        ProjectDesignActivity design = follow(pre, ProjectDesignActivity.class);
        leave(pre);
        for (int i = 0; i < 6; i++) {
            // Six catalogue devices, alternating between the first two items, fill a design table
            // numbered 1 to 6.
            addOwn(design, i % 2);
        }
        click(design, R.id.btn_start_test);
        // The review ends once the redesign button shows, so the table is read only after that.
        AppServers.await(() -> design.findViewById(R.id.btn_retest).isShown());
        assertEquals(Arrays.asList(upTo(6)), numbers(design));

        click(design, R.id.tv_right);
        PostInstallActivity post = follow(design, PostInstallActivity.class);
        leave(design);
        // Post-install tests the twenty points carried over from pre-install.
        runTest(post);
        click(post, R.id.tv_right);
        OrderInfoActivity order = follow(post, OrderInfoActivity.class);
        click(order, R.id.tv_right);
        NetworkRecordActivity records = follow(order, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        ReportActivity report = follow(records, ReportActivity.class);
        // The report lists the pre-install points, the design devices and the post-install points.
        // With a plan, the pre-install device table comes first.
        List<List<String>> tables = new ArrayList<>(Arrays.asList(upTo(20), upTo(6), upTo(20)));
        if (plan) {
            tables.add(0, upTo(12));
        }
        assertEquals(tables, numbers(report));
        Screens.render(report, plan ? "report_full" : "report_full_no_room");
    }

    /** Full tables through the three installation steps into the records: every row keeps its number. */
    @Test
    public void withAPlanFullTablesKeepTheirNumbersIntoTheReport() throws Exception {
        flow(true);
    }

    @Test
    public void withoutAPlanFullTablesKeepTheirNumbersIntoTheReport() throws Exception {
        flow(false);
    }
}
