/*
 * Holds one WiFi coverage result: a coverage ratio, a map string, a house image string, a dataType
 * and a nullable foreignKey. The ratio is formatted as a percentage label, and reset swaps the map
 * back to the house image.
 */
package com.zenritor.network.bean;

import com.zenritor.network.litepal.crud.DataSupport;

import java.text.NumberFormat;

/**
 * WiFi覆盖实体类
 */
public class WiFiCoverage extends DataSupport implements Cloneable {
    /**
     * Public, yet also reachable through getters and setters; reset copies houseImg into wifiMap.
     */
    public String wifiMap;
    public String houseImg;

    private double reliableRate;//可靠性比率
    private int dataType;//数据类型
    private Integer foreignKey;//外键

    public WiFiCoverage() {
    }

    /**
     * coverage is a fraction, so 0.5 becomes 50.0% in getCoverageStr.
     */
    public WiFiCoverage(double coverage, String heatMapUrl) {
        this.reliableRate = coverage;
        this.wifiMap = heatMapUrl;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public Integer getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(Integer foreignKey) {
        this.foreignKey = foreignKey;
    }

    public double getReliableRate() {
        return reliableRate;
    }

    public void setReliableRate(double reliableRate) {
        this.reliableRate = reliableRate;
    }

    /**
     * The default-locale percent format multiplies by 100, and a minimum of one fraction digit
     * also raises the maximum to one: 0.8567 gives "覆盖率 85.7%". Separators follow the device
     * locale.
     */
    public String getCoverageStr() {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1);
        return String.format("覆盖率 %s", percentFormat.format(this.reliableRate));
    }

    public String getWifiMap() {
        return wifiMap;
    }

    public void setWifiMap(String wifiMap) {
        this.wifiMap = wifiMap;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    /**
     * Reverts to the bare house image with zero coverage and returns this for chaining; dataType
     * and foreignKey are kept.
     */
    public WiFiCoverage reset() {
        setWifiMap(getHouseImg());
        setReliableRate(0);
        return this;
    }

    /**
     * Object.clone gives a field-by-field copy; the fields here are a double, an int, an Integer
     * and Strings, so nothing mutable is shared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
