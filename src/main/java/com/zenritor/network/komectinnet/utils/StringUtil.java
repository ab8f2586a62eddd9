/*
 * Small text helpers: a mobile-number check against a pattern compiled once, and null-safe
 * equality.
 */
package com.zenritor.network.komectinnet.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobile(String text) {
        // For example, "13800000000" passes, while "12800000000" fails on its second digit and a
        // 12-digit text fails on its length.
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
