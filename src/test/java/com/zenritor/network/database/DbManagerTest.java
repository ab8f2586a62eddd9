/*
 * Checks DbManager under Robolectric, one user at a time. Search history should keep each user's
 * five newest keywords per screen type. Keyword search should cover six fields of a user's
 * confirmed orders, and updates should reach only the current order and test-point data type.
 * Helpers wrap the steps and reduce results to string lists in the order returned, so the
 * assertions check order too. Tests switch users through DbManager.initialize and call it again
 * before going back.
 */
package com.zenritor.network.database;

import com.zenritor.network.AppCase;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** DbManager's rules; its clock is Robolectric's (instrumented package), so each step is a second apart. */
@Config(instrumentedPackages = "com.zenritor.network.database")
public class DbManagerTest extends AppCase {

    private static List<String> history(DbManager db, int type) {
        List<String> keywords = new ArrayList<>();
        for (HistoryLog log : db.getHistoryList(type)) {
            keywords.add(log.getKeyword());
        }
        return keywords;
    }

    private static void search(DbManager db, String keyword, int type) {
        // Advancing first gives each save a later time than the last one, so newest-first order
        // holds even for a repeated keyword.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        db.saveHistory(keyword, type);
    }

    @Test
    public void historyKeepsTheFiveNewestPerUserAndScreenType() {
        DbManager db = DbManager.initialize("10010");
        for (String keyword : Arrays.asList("k1", "k2", "k3", "k4", "k5", "k6")) {
            search(db, keyword, 1);
        }
        // k3 is searched again: it is expected first and only once, while k1, the oldest, drops
        // out to leave five.
        search(db, "k3", 1);
        search(db, "plan", 2);
        assertEquals(Arrays.asList("k3", "k6", "k5", "k4", "k2"), history(db, 1));
        assertEquals(Arrays.asList("plan"), history(db, 2));

        // Another user's history starts empty, and clearing it must leave 10010's lists as they
        // were.
        DbManager other = DbManager.initialize("10086");
        assertEquals(0, other.getHistoryList(1).size());
        search(other, "x", 1);
        other.clearHistoryList(1);
        // Initialized again for 10010, as 10086 was initialized in between.
        db = DbManager.initialize("10010");
        db.clearHistoryList(2);
        assertEquals(Arrays.asList("k3", "k6", "k5", "k4", "k2"), history(db, 1));
        assertEquals(0, db.getHistoryList(2).size());
    }

    /**
     * Saves the order, adds the plan's city and community to it, and confirms it only when asked;
     * unconfirmed orders are expected to stay out of searches and listings.
     */
    private static void order(DbManager db, String account, String number, String name, String mobile,
                              String city, String comm, boolean confirmed) {
        OrderEntity order = new OrderEntity();
        order.setBroadbandAccount(account);
        order.setOrderNumber(number);
        order.setUsername(name);
        order.setMobile(mobile);
        db.saveOrderEntity(order);
        FamilyEntity plan = new FamilyEntity();
        plan.setPlanCity(city);
        plan.setCommName(comm);
        db.updateOrderEntityWithBuildingInfo(plan);
        if (confirmed) {
            db.updateOrderEntityToSave();
        }
    }

    private static List<String> found(DbManager db, String keyword) {
        List<String> names = new ArrayList<>();
        for (OrderEntity order : db.getOrderEntityByKeyword(keyword)) {
            names.add(order.getUsername());
        }
        return names;
    }

    @Test
    public void keywordSearchLooksInSixFieldsOfTheUsersConfirmedOrders() {
        DbManager db = DbManager.initialize("10010");
        order(db, "bb-100", "WO-200", "王芳", "13711112222", "北京", "望京花园", true);
        order(db, "bb-300", "WO-400", "赵强", "13933334444", "上海", "世纪公园", true);
        order(db, "bb-100", "WO-201", "未确认", "13711112222", "北京", "望京花园", false);
        // Same account, number and mobile under 10086, which must not turn up in 10010's searches.
        order(DbManager.initialize("10086"), "bb-100", "WO-200", "别人", "13711112222", "北京", "望京花园", true);
        db = DbManager.initialize("10010");

        // bb-1 matches only 王芳: 赵强 has bb-300, and the unconfirmed order and the other user's
        // order are left out.
        assertEquals(Arrays.asList("王芳"), found(db, "bb-1"));
        assertEquals(Arrays.asList("赵强"), found(db, "WO-4"));
        assertEquals(Arrays.asList("赵强"), found(db, "赵"));
        assertEquals(Arrays.asList("王芳"), found(db, "1111"));
        assertEquals(Arrays.asList("赵强"), found(db, "上海"));
        assertEquals(Arrays.asList("王芳"), found(db, "望京"));
        // 13 is in both mobiles; the later-saved order comes first, as in getAllOrderEntity.
        assertEquals(Arrays.asList("赵强", "王芳"), found(db, "13"));
        assertEquals(Arrays.asList(), found(db, "广州"));
        assertEquals(Arrays.asList("赵强", "王芳"), names(db.getAllOrderEntity()));
    }

    @Test
    public void updatesWriteOnlyTheCurrentOrderAndDataType() {
        DbManager db = DbManager.initialize("10010");
        order(db, "bb-100", "WO-200", "王芳", "13711112222", "北京", "望京花园", false);
        Integer older = db.getOrderId();
        TestPoint point = new TestPoint();
        point.setPosition("客厅");
        // One point is saved under data types 1 and 3; updating type 3 must leave type 1 at 客厅.
        db.saveTP(point, 1);
        db.saveTP(point, 3);
        point.setPosition("主卧");
        db.updateTP(point, 3);
        assertEquals("客厅", db.getTestPoint(1).get(0).getPosition());
        assertEquals("主卧", db.getTestPoint(3).get(0).getPosition());

        order(db, "bb-300", "WO-400", "赵强", "13933334444", "上海", "世纪公园", false);
        // Makes 王芳's order current again, so only it is confirmed; 赵强's order stays unlisted, and
        // 王芳's keeps 北京, not 上海.
        db.setOrderId(older);
        db.updateOrderEntityToSave();
        assertEquals(Arrays.asList("王芳"), names(db.getAllOrderEntity()));
        assertEquals("北京", db.getAllOrderEntity().get(0).getPlanCity());
    }

    private static List<String> names(List<OrderEntity> orders) {
        List<String> names = new ArrayList<>();
        for (OrderEntity order : orders) {
            names.add(order.getUsername());
        }
        return names;
    }
}
