/*
 * Holds search criteria: a city name with its numeric id, starting at 北京 and 36, plus a data-bound
 * keyword that starts empty.
 */
package com.zenritor.network.bean;

import android.databinding.ObservableField;

public class SearchProfile {

    private String cityName = "北京";
    private int cityId = 36;
    public ObservableField<String> keyWord = new ObservableField<>("");

    public SearchProfile() {}

    /**
     * The name and the id are set separately, so callers must update both to keep them consistent.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
