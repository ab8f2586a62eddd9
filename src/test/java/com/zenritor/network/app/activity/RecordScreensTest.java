/*
 * Tests order entry, the paged record list, record search with its history, and the per-order
 * report. orderForm logs in and reaches the new-order form from the main menu; saved writes
 * confirmed orders straight through DbManager. Paging and refresh are driven by slow drags on the
 * list and the refresh layout. The database package runs on Robolectric's clock, so later() moves
 * that clock a second before each search to give history entries distinct times. One test turns on
 * real draw traversals, which is a static switch, and the @After method turns it off.
 */
package com.zenritor.network.app.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.AppCase;
import com.zenritor.network.R;
import com.zenritor.network.Screens;
import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.database.DbManager;
import com.zenritor.network.database.OrderEntity;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.litepal.crud.DataSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search history is timed by Robolectric's clock (instrumented package), so searches are a second apart. */
@Config(instrumentedPackages = "com.zenritor.network.database")
public class RecordScreensTest extends AppCase {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The new-order form, opened from the main menu as the user does. */
    private OrderInfoActivity orderForm() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.bt_network);
        return follow(main, OrderInfoActivity.class);
    }

    /** An order entered for the current user, with its plan when a city is given, then confirmed. */
    private static void saved(String account, String number, String name, String mobile, String city, String comm) {
        // Writes an order as the form would. A plan is attached only when a city is given, with
        // fixed layout and area.
        OrderEntity order = new OrderEntity();
        order.setBroadbandAccount(account);
        order.setOrderNumber(number);
        order.setUsername(name);
        order.setMobile(mobile);
        DbManager db = DbManager.getManager();
        db.saveOrderEntity(order);
        if (city != null) {
            FamilyEntity plan = new FamilyEntity();
            plan.setPlanCity(city);
            plan.setCommName(comm);
            plan.setSpecName("三室两厅");
            plan.setArea(89.5);
            db.updateOrderEntityWithBuildingInfo(plan);
        }
        // Confirms the order. The paging test saves one order without this step and expects it
        // never to be listed.
        db.updateOrderEntityToSave();
    }

    private static void later() {
        // Moves the main looper clock by a second. Each search then gets its own time, so the
        // latest one sorts first in the history.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void search(NetworkRecordSearchActivity screen, String keyword) {
        later();
        EditText box = screen.findViewById(R.id.search_key);
        box.setText(keyword);
        // Acts as the keyboard's search key, which is what runs the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shown(Activity screen, int id) {
        return Screens.texts(screen.findViewById(id));
    }

    /** Drags from the top of a view by dy pixels, slowly enough that no fling follows. */
    private static void drag(View view, float dy) {
        // Ten moves 100 ms apart, then the up event at 2000 ms. The slow last stretch keeps the
        // release velocity low, so no fling follows. For example, dy = -2000 moves 200 px per
        // step.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        later();
    }

    @After
    public void plainDrawing() {
        // Resets the static drawing switch, so the real drawing one test enables does not carry
        // into later tests.
        ShadowView.setUseRealDrawTraversals(false);
    }

    @Test
    public void newOrderIsSavedWithTodaysDateAndOpensChooseFamily() throws Exception {
        OrderInfoActivity form = orderForm();
        type(form, R.id.et_broadband_account, "bb20180301");
        type(form, R.id.et_order_number, "WO-77");
        type(form, R.id.et_username, "李雷");
        type(form, R.id.et_link_speed, "200");
        type(form, R.id.et_mobile, "1371234");
        // A seven-digit mobile is refused with the full-phone toast, and no order is stored.
        click(form, R.id.bt_next);
        assertEquals(form.getString(R.string.nw_enter_full_phone), toast());
        assertNull(DataSupport.findLast(OrderEntity.class));

        type(form, R.id.et_mobile, "13712345678");
        click(form, R.id.bt_next);
        follow(form, ChooseFamilyActivity.class);
        OrderEntity saved = DataSupport.findLast(OrderEntity.class);
        // The stored fields, including the link speed and the creation date formatted as
        // yyyy-MM-dd for today.
        assertEquals("bb20180301 WO-77 李雷 13712345678 200 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                saved.getBroadbandAccount() + " " + saved.getOrderNumber() + " " + saved.getUsername() + " "
                        + saved.getMobile() + " " + saved.getLinkSpeed() + " " + saved.getCreatTime());
    }

    @Test
    public void recordsShowSavedOrdersTenAtATime() throws Exception {
        // The refresh spinner reports the pull when its animation ends, which needs real drawing.
        ShadowView.setUseRealDrawTraversals(true);
        OrderInfoActivity form = orderForm();
        // Twenty-three confirmed orders give pages of 10, 10 and 3. The unconfirmed order saved
        // next must never appear.
        for (int i = 1; i <= 23; i++) {
            saved("bb" + i, "WO-" + i, "客户" + i, "137000000" + (10 + i), null, null);
        }
        OrderEntity unconfirmed = new OrderEntity();
        unconfirmed.setUsername("未确认");
        DbManager.getManager().saveOrderEntity(unconfirmed);
        click(form, R.id.bt_right);
        NetworkRecordActivity records = follow(form, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        assertEquals(10, list.getCount());
        // The list is newest first, so the last order saved is on top.
        assertEquals("客户23", names(list).get(0));
        Screens.render(records, "records");

        // Each long upward drag loads the next page: 10, then 20, then 23 rows. A fourth drag
        // finds nothing and shows the no-more toast.
        drag(list, -2000);
        assertEquals(20, list.getCount());
        drag(list, -2000);
        assertEquals(23, list.getCount());
        drag(list, -2000);
        assertEquals("无更多数据", toast());

        // Scrolls back to the top so the refresh layout accepts a downward pull.
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Pulling the refresh layout down by 600 px reloads from the first page, back to 10 rows.
        drag(records.findViewById(R.id.swipe_google_and_loadmore_refresh_layout), 600);
        assertEquals(10, list.getCount());

        // The third row, newest first, is the 21st order, so its report must show that customer.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ReportActivity report = follow(records, ReportActivity.class);
        assertTrue(Screens.texts(report).contains("客户21"));
    }

    @Test
    public void recordPagesEndWithFewerThanTenOrders() throws Exception {
        OrderInfoActivity form = orderForm();
        for (int i = 1; i <= 3; i++) {
            saved("bb" + i, "WO-" + i, "客户" + i, "1370000001" + i, null, null);
        }
        click(form, R.id.bt_right);
        NetworkRecordActivity records = follow(form, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);
        assertEquals(Arrays.asList("客户3", "客户2", "客户1"), names(list));
        // A short drag still asks for more. Three orders fill less than a page, so there is no
        // more to load and the count stays 3.
        drag(list, -300);
        assertEquals("无更多数据", toast());
        assertEquals(3, list.getCount());
    }

    @Test
    public void recordSearchMatchesAnyFieldAndKeepsHistory() throws Exception {
        OrderInfoActivity form = orderForm();
        saved("bb-8801", "WO-1", "王芳", "13711112222", "北京", "望京花园");
        saved("bb-8802", "WO-2", "赵强", "13933334444", "上海", "世纪公园");
        saved("bb-9903", "WO-3", "孙丽", "13755556666", null, null);
        click(form, R.id.bt_right);
        NetworkRecordActivity records = follow(form, NetworkRecordActivity.class);
        click(records, R.id.bt_right);
        NetworkRecordSearchActivity search = follow(records, NetworkRecordSearchActivity.class);

        // An empty keyword searches nothing and asks for a condition.
        search(search, "");
        assertEquals("请先在搜索框中输入搜索条件", toast());
        // "88" matches the broadband accounts of the first two orders; results list the newer one
        // first.
        search(search, "88");
        assertEquals(Arrays.asList("赵强", "王芳"), names(search));
        // Matches the plan's community name, so plan fields are searched as well.
        search(search, "望京");
        assertEquals(Arrays.asList("王芳"), names(search));
        // Matches the mobile number of the order with no plan.
        search(search, "5555");
        assertEquals(Arrays.asList("孙丽"), names(search));
        Screens.render(search, "record_search");

        // Clearing the box shows the history, newest first; the empty search is not in it.
        type(search, R.id.search_key, "");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("5555", "望京", "88"), shown(search, R.id.history_list));
        ListView history = search.findViewById(R.id.history_list);
        // Advances the clock, so the repeated search gets a newer time than the others.
        later();
        // Tapping the third history entry fills the box with "88" and reruns it, which moves "88"
        // to the top of the history.
        history.performItemClick(history.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("赵强", "王芳"), names(search));
        assertEquals("88", search.<EditText>findViewById(R.id.search_key).getText().toString());

        type(search, R.id.search_key, "");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("88", "5555", "望京"), shown(search, R.id.history_list));
        // Clearing the history empties both the shown list and the stored history.
        click(search, R.id.clear_line);
        assertEquals(0, history.getCount());
        assertEquals(0, DbManager.getManager().getHistoryList(1).size());
    }

    /** The customer names in the search's result list, top down. */
    private static List<String> names(NetworkRecordSearchActivity screen) {
        return names((ListView) screen.findViewById(R.id.search_list));
    }

    /** The customer names on a record list's rows, top down. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each visible row's tv_username; rows not laid out are not counted.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_username)).getText().toString());
        }
        return names;
    }

    @Test
    public void reportShowsTheSectionsThatHaveRows() throws Exception {
        OrderInfoActivity form = orderForm();
        DbManager db = DbManager.getManager();
        saved("bb-1", "WO-1", "王芳", "13711112222", "北京", "望京花园");
        // Rows saved after an order belong to it. The first order gets a device, a point and a
        // coverage here.
        db.saveDevice(device(), 1);
        db.saveTP(point(), 1);
        // A coverage of 0.85 is shown in the report as "覆盖率 85.0%".
        db.saveCoverage(new WiFiCoverage(0.85, null), 1);
        db.saveDevice(device(), 2);
        db.saveTP(point(), 3);
        saved("bb-2", "WO-2", "赵强", "13933334444", null, null);
        // The second order gets only one saveTP(..., 3) row, so its report shows only the
        // post-install section.
        db.saveTP(point(), 3);
        click(form, R.id.bt_right);
        NetworkRecordActivity records = follow(form, NetworkRecordActivity.class);
        ListView list = records.findViewById(R.id.search_list);

        // Newest first, so row 1 is the first order, which has a plan and rows of every kind.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ReportActivity full = follow(records, ReportActivity.class);
        List<String> texts = Screens.texts(full);
        Screens.render(full, "report");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王芳", "bb-1", "房屋信息", "望京花园",
                "装前测试报告", "覆盖率 85.0%", "智能组网方案", "装后测试方案", "客厅")));

        list.performItemClick(list.getChildAt(0), 0, 0);
        texts = Screens.texts(follow(records, ReportActivity.class));
        assertTrue(texts.containsAll(Arrays.asList("赵强", "装后测试方案")));
        // Sections with no rows are left out entirely, not shown empty.
        assertFalse(texts.contains("房屋信息") || texts.contains("装前测试报告") || texts.contains("智能组网方案"));
    }

    /**
     * A router fixture in the living room; its position text is what the full report is checked
     * for.
     */
    private static NetworkDevice device() {
        NetworkDevice device = new NetworkDevice();
        device.setSequence(1);
        device.setDeviceName("AX3000");
        device.setDeviceType("路由器");
        device.setPosition("客厅");
        device.setBand("2.4G/5G");
        device.setPower("20dBm");
        return device;
    }

    /**
     * A tested-point fixture; its values are not asserted on any screen.
     */
    private static TestPoint point() {
        TestPoint point = new TestPoint();
        point.setSequence(1);
        point.setPosition("主卧");
        point.setSsid("Home(aa:bb:cc:dd:ee:ff)");
        point.setLevel("-58");
        point.setLinkSpeed("433Mbps");
        point.setFrequency("5180/36");
        return point;
    }
}
