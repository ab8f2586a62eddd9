/*
 * Holds one device's position and strength as three doubles filled through setters only; any value
 * not set stays 0.0.
 */
package com.zenritor.network.komectinnet.bean.request;

/**
 * A device sent for coverage: x and y are ratios of the plan's width and height (0 to 1), power
 * is the 0 to 1 strength that UnitUtil.dBm2Power gives.
 */
public class RouterEntity {
    private double x;
    private double y;
    private double power;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setPower(double power) {
        this.power = power;
    }
}
