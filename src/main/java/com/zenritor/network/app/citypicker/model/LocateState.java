/*
 * Groups three distinct int codes, 111, 666 and 888, so a locating state can be compared with ==.
 */
package com.zenritor.network.app.citypicker.model;

public class LocateState {
    public static final int LOCATING = 111;// 正在定位中...
    public static final int FAILED = 666;// 定位失败
    public static final int SUCCESS = 888;// 定位成功
}
