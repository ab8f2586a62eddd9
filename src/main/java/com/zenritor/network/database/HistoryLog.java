/*
 * Stores one search-history row per user, keyword and history type, with the time of the last
 * search; setters return this so DbManager.saveHistory can build a row in one chained expression.
 */
package com.zenritor.network.database;

import com.zenritor.network.litepal.crud.DataSupport;

public class HistoryLog extends DataSupport {

    private String keyword;

    private String userId;

    private int hisType;

    /**
     * Milliseconds from System.currentTimeMillis, set on each save or repeat search;
     * getHistoryList sorts on it descending.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public HistoryLog setTime(long time) {
        this.time = time;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public HistoryLog setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public HistoryLog setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getHisType() {
        return hisType;
    }

    public HistoryLog setHisType(int hisType) {
        this.hisType = hisType;
        return this;
    }
}
