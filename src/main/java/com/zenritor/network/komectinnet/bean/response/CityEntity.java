/*
 * Read-only holder for one city's id and name as parsed from JSON; a field the answer leaves out
 * stays null.
 */
package com.zenritor.network.komectinnet.bean.response;

/**
 * One city of the server's city list; cityid is numeric text.
 */
public class CityEntity {
    private String cityid;
    private String name;

    public String getCityid() {
        return cityid;
    }

    public String getName() {
        return name;
    }
}
