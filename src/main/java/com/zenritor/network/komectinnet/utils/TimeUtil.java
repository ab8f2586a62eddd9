/*
 * Wraps the system clock, so callers get the current time in milliseconds.
 */
package com.zenritor.network.komectinnet.utils;

public class TimeUtil {

    /**
     * Now, in milliseconds since the epoch.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
