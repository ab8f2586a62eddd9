/*
 * Serializable record of one plan, with plain private fields and void setters that a JSON mapper
 * can fill by name. It holds ids, names and a city as strings, created and modifiedTime as longs,
 * srcArea and area as two separate doubles, and pics as one string. Fields the reply leaves out
 * stay at 0 for numbers and null for strings.
 */
package com.zenritor.network.komectinnet.bean.response;

import java.io.Serializable;

public class FamilyEntity implements Serializable{
    /**
     * A String id with the same name as the value FloorPlanImg.setObsPlanId takes.
     */
    private String obsPlanId;
    private String commName;
    private String planCity;
    private String name;
    private long created;
    private long modifiedTime;
    private double srcArea;
    private String specName;
    private double area;
    /**
     * A single String rather than a list; nothing here splits it into separate pictures.
     */
    private String pics;

    public String getObsPlanId() {
        return obsPlanId;
    }

    public void setObsPlanId(String obsPlanId) {
        this.obsPlanId = obsPlanId;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getPlanCity() {
        return planCity;
    }

    public void setPlanCity(String planCity) {
        this.planCity = planCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public double getSrcArea() {
        return srcArea;
    }

    public void setSrcArea(double srcArea) {
        this.srcArea = srcArea;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
