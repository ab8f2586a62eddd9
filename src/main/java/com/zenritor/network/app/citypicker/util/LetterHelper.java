/*
 * Maps a city name to a section tag matching the side letter bar's labels: a leading Latin letter
 * is returned uppercased, a leading 1 gives 热门, and anything else gives 定位.
 */
package com.zenritor.network.app.citypicker.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class LetterHelper {
    
    /**
     * 获取城市名的分组标签：英文首字母返回大写字母，"1" 开头返回热门，其余返回定位
     */

    public static String getSectionTag(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "定位";
        }

        // Only the first character decides, e.g. "beijing" gives "B" and "1xx" gives 热门.
        String c = cityName.substring(0, 1);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");

        if (pattern.matcher(c).matches()) {
            return c.toUpperCase();
        } else if ("0".equals(c)) {
            return "定位";
        } else if ("1".equals(c)) {
            return "热门";
        } 
        return "定位";
    }
}
