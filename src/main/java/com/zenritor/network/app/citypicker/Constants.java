/*
 * Defines one shared int constant, NO_CITY_ID, with the value -1.
 */
package com.zenritor.network.app.citypicker;

public class Constants {
    public static final int NO_CITY_ID = -1;

}
