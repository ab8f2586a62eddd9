/*
 * Integer ids for the data-binding variables, which each binding's setVariable compares against
 * the id it receives to pick the setter to call.
 */
package com.zenritor.network;

/** The ids of the variables that the layouts bind, as the binding compiler would list them. */
public class BR {
    /**
     * No two ids may be equal, since setVariable chooses a setter by the value alone.
     */
    public static final int account = 1;
    public static final int config = 2;
    public static final int coverage = 3;
    public static final int entity = 4;
    public static final int frag = 5;
    public static final int item = 6;
    public static final int login = 7;
    public static final int order = 8;
    public static final int presenter = 9;
    public static final int profile = 10;
    public static final int searchId = 11;
    public static final int user = 12;
    public static final int wifiHandler = 13;
}
