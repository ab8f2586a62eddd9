/*
 * Drops the last character of a city name, using fullName when it contains 县 and name otherwise.
 * Both must be non-null, and the one used non-empty.
 */
package com.zenritor.network.app.citypicker.util;

public class CityNameUtils {
    
    /**
     * 去除名称的最后一个字：fullName 含“县”时处理 fullName，否则处理 name
     */
    public static String trimCitySuffix(String name, String fullName) {
        if (fullName.contains("县")) {
            return fullName.substring(0, fullName.length() - 1);
        }
        return name.substring(0, name.length() - 1);
    }
}
