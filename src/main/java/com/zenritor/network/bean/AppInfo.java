/*
 * Serializable holder of start-up state. With no serialVersionUID declared, the serial form
 * follows the class shape, so changing these fields can make an earlier cached copy unreadable.
 */
package com.zenritor.network.bean;

import java.io.Serializable;

/**
 * Start-up facts kept in the cache between launches: whether the app has started before, and
 * the server times of the first and the latest start.
 */
public class AppInfo implements Serializable {

    /**
     * Starts true, so a newly created object counts as a first start until set otherwise.
     */
    private boolean firstStart = true;
    private long firstStartTime;
    private long lastStartTime;

    public boolean isFirstStart() {
        return firstStart;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public long getFirstStartTime() {
        return firstStartTime;
    }

    public void setFirstStartTime(long firstStartTime) {
        this.firstStartTime = firstStartTime;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }
}
