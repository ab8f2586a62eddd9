/*
 * Per-user data access over DataSupport: search history, orders, and the devices, WiFi coverages
 * and test points tied to one order. A single shared instance is kept per userId; initialize must
 * run before getManager returns anything. The instance holds the current orderId, set by
 * saveOrderEntity or setOrderId, and every order update and child-row method filters on it,
 * together with a dataType that separates sets of rows within one order.
 */
package com.zenritor.network.database;

import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.bean.WiFiCoverage;
import com.zenritor.network.komectinnet.bean.response.FamilyEntity;
import com.zenritor.network.komectinnet.utils.StringUtil;
import com.zenritor.network.litepal.crud.DataSupport;

import java.util.List;

public class DbManager extends DataSupport {

    private String userId;
    /**
     * Shared instance, replaced whenever initialize is called with a different user.
     */
    private static DbManager manager;
    /**
     * Current order; null until saveOrderEntity or setOrderId runs.
     */
    private Integer orderId;

    private DbManager(String userId) {
        this.userId = userId;
    }

    public static DbManager initialize(String userId) {
        // initialize("a") twice returns the same instance and keeps its orderId; initialize("b")
        // afterwards builds a new one whose orderId is null.
        if (null == manager || !StringUtil.equals(manager.userId, userId)) {
            manager = new DbManager(userId);
        }
        return manager;
    }

    /**
     * Returns null if initialize has not been called.
     */
    public static DbManager getManager() {
        return manager;
    }

    public void saveHistory(String keyword, int hisType) {
        // Query arguments are strings, so hisType is appended to "" here and in every query below.
        String[] condition = new String[]{"userId=? and keyword=? and histype=?", userId, keyword, hisType + ""};
        HistoryLog historyLog = new HistoryLog()
                .setUserId(userId)
                .setKeyword(keyword)
                .setHisType(hisType)
                .setTime(System.currentTimeMillis());
        // A repeated keyword only gets its time refreshed, which moves it to the top of
        // getHistoryList's newest-first order.
        if (DataSupport.isExist(HistoryLog.class, condition)) {
            historyLog.updateAll(condition);
        } else {
            List<HistoryLog> historyLogList = getHistoryList(hisType);
            // Keeps history at five per type: with exactly five entries, index 4 is the oldest, so
            // after this delete and save there are five again, the new one newest.
            if (historyLogList.size() >= 5) {
                HistoryLog lastHistoryLog = historyLogList.get(4);
                lastHistoryLog.delete();
                historyLog.save();
            } else {
                historyLog.save();
            }
        }
    }

    public List<HistoryLog> getHistoryList(int hisType) {
        // Sorted by time descending, so index 0 is the newest search.
        return DataSupport.where("userId = ? and histype=?", userId, hisType + "")
                .order("time desc").find(HistoryLog.class);
    }

    public void clearHistoryList(int hisType) {
        String[] condition = new String[]{"userId=? and histype=?", userId, hisType + ""};
        // Removes only this user's entries of this type.
        DataSupport.deleteAll(HistoryLog.class, condition);
    }

    public void saveOrderEntity(OrderEntity orderEntity) {
        orderEntity.setUserId(userId);
        orderEntity.save();
        // orderId becomes the id of the last OrderEntity row, taken to be the one just saved.
        orderId = DataSupport.findLast(OrderEntity.class).getId();
    }

    /**
     * Loads and writes the row whose id is orderId.
     */
    public void updateOrderEntityWithBuildingInfo(FamilyEntity familyEntity) {
        // Requires orderId to name an existing order.
        OrderEntity currentEntity = DataSupport.find(OrderEntity.class, orderId);
        currentEntity.setSpecName(familyEntity.getSpecName());
        currentEntity.setPlanCity(familyEntity.getPlanCity());
        currentEntity.setArea(familyEntity.getArea());
        currentEntity.setPics(familyEntity.getPics());
        currentEntity.setObsPlanId(familyEntity.getObsPlanId());
        currentEntity.setCommName(familyEntity.getCommName());
        currentEntity.update(orderId);
    }

    public void updateOrderEntityRemoveBuildingInfo() {
        OrderEntity currentEntity = DataSupport.find(OrderEntity.class, orderId);
        // setToDefault marks each named column, so update(orderId) resets it even though the value
        // is empty.
        currentEntity.setToDefault("planCity");
        currentEntity.setToDefault("obsPlanId");
        currentEntity.setToDefault("commName");
        currentEntity.update(orderId);
    }

    public void updateOrderEntityToSave() {
        OrderEntity currentEntity = DataSupport.find(OrderEntity.class, orderId);
        // Only orders flagged here are returned by getAllOrderEntity and getOrderEntityByKeyword.
        currentEntity.setSaved(true);
        currentEntity.update(orderId);
    }

    public List<OrderEntity> getAllOrderEntity() {
        // Highest id first, so the newest saved order leads.
        return DataSupport.where("userId = ? and isSaved = 1", userId).order("id desc").find(OrderEntity.class);
    }

    public List<OrderEntity> getOrderEntityByKeyword(String keyword) {
        // Substring match on six columns: keyword "138" matches mobile "13800001111"; % or _
        // inside the keyword act as wildcards.
        return DataSupport.where("userId = ? and isSaved = 1 and "
                        + "(broadbandAccount like ? or orderNumber like ? or username like ? or mobile like ? or planCity like ?or commName like ?)",
                userId, "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%",
                "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%")
                .order("id desc").find(OrderEntity.class);
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void saveDevice(NetworkDevice device, int dataType) {
        try {
            // A clone is saved, leaving the caller's object unsaved so it can be stored again
            // under another dataType.
            NetworkDevice networkDevice = (NetworkDevice) device.clone();
            networkDevice.setDataType(dataType);
            networkDevice.setForeignKey(getOrderId());
            networkDevice.save();
        } catch (CloneNotSupportedException e) {
            // On clone failure the trace is printed and nothing is saved.
            e.printStackTrace();
        }
    }

    public void updateDevice(NetworkDevice device, int dataType) {
        device.setDataType(dataType);
        device.setForeignKey(getOrderId());
        // Writes the caller's values into every row of this order with this dataType, not a single
        // row.
        device.updateAll("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    public void saveCoverage(WiFiCoverage coverage, int dataType) {
        try {
            WiFiCoverage wiFiCoverage = (WiFiCoverage) coverage.clone();
            wiFiCoverage.setDataType(dataType);
            wiFiCoverage.setForeignKey(getOrderId());
            wiFiCoverage.save();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void updateCoverage(WiFiCoverage coverage, int dataType) {
        coverage.setDataType(dataType);
        coverage.setForeignKey(getOrderId());
        coverage.updateAll("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    public List<WiFiCoverage> getCoverages(int dataType) {
        return DataSupport.where("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "").find(WiFiCoverage.class);
    }

    /**
     * Returns the first matching row, or null when this order has none of this dataType.
     */
    public WiFiCoverage getCoverage(int dataType) {
        List<WiFiCoverage> list = DataSupport.where("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "")
                .find(WiFiCoverage.class);
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public void saveTP(TestPoint tp, int dataType) {
        try {
            TestPoint testPoint = (TestPoint) tp.clone();
            testPoint.setDataType(dataType);
            testPoint.setForeignKey(getOrderId());
            testPoint.save();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void updateTP(TestPoint tp, int dataType) {
        tp.setDataType(dataType);
        tp.setForeignKey(getOrderId());
        tp.updateAll("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    public List<NetworkDevice> getDeviceList(int dataType) {
        return DataSupport.where("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "").find(NetworkDevice.class);
    }

    public List<TestPoint> getTestPoint(int dataType) {
        return DataSupport.where("foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "").find(TestPoint.class);
    }

    public void deleteAllDevice(int dataType) {
        DataSupport.deleteAll(NetworkDevice.class, "foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    public void deleteAllTP(int dataType) {
        DataSupport.deleteAll(TestPoint.class, "foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    public void deleteAllCoverage(int dataType) {
        DataSupport.deleteAll(WiFiCoverage.class, "foreignkey = ? and datatype = ?", getOrderId() + "", dataType + "");
    }

    /**
     * Clears all three child kinds for the current order and dataType; the order row itself stays.
     */
    public void deleteAll(int dataType) {
        deleteAllDevice(dataType);
        deleteAllTP(dataType);
        deleteAllCoverage(dataType);
    }
}
