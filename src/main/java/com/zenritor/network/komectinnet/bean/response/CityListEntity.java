/*
 * Holds one group's cities as Gson parsed them; getCities returns that list itself, or null when
 * the answer lacks it.
 */
package com.zenritor.network.komectinnet.bean.response;

import java.util.List;

/**
 * One group of the server's city list.
 */
public class CityListEntity {
    private List<CityEntity> cities;

    public List<CityEntity> getCities() {
        return cities;
    }
}
