/*
 * Persisted order record tied to a user. DbManager saves a new one with saveOrderEntity, which
 * stores its id as the current orderId, then copies building details into it or resets them, and
 * finally sets isSaved, which controls whether listings and keyword searches return it. Text
 * fields start as empty strings so new rows hold "" rather than null.
 */
package com.zenritor.network.database;

import com.zenritor.network.litepal.annotation.Column;
import com.zenritor.network.litepal.crud.DataSupport;

import java.io.Serializable;

public class OrderEntity extends DataSupport implements Serializable {

    /**
     * DbManager reads this id back after saving to set its current orderId.
     */
    @Column(unique = true)
    private Integer id;

    private String userId;

    /**
     * Empty rather than null matters for keyword search: an empty keyword gives '%%', which
     * matches "" but not NULL.
     */
    @Column(defaultValue = "")
    private String broadbandAccount = "";

    @Column(defaultValue = "")
    private String orderNumber = "";

    @Column(defaultValue = "")
    private String creatTime = "";

    @Column(defaultValue = "")
    private String username = "";

    @Column(defaultValue = "")
    private String mobile = "";

    /**
     * New objects start at "100" while the column default is "", and clear sets it to "".
     */
    @Column(defaultValue = "")
    private String linkSpeed = "100";

    @Column(defaultValue = "")
    private String specName = "";

    /**
     * Defaults to 0 until copied from a FamilyEntity.
     */
    private double area;

    /**
     * planCity starts empty, but pics, obsPlanId and commName below start null.
     */
    private String planCity = "";

    private String pics;

    private String obsPlanId;

    private String commName;

    /**
     * False until DbManager.updateOrderEntityToSave; listing queries filter on isSaved = 1.
     */
    private boolean isSaved = false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBroadbandAccount() {
        return broadbandAccount;
    }

    public void setBroadbandAccount(String broadbandAccount) {
        this.broadbandAccount = broadbandAccount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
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

    public String getPlanCity() {
        return planCity;
    }

    public void setPlanCity(String planCity) {
        this.planCity = planCity;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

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

    @Override
    public boolean isSaved() {
        return isSaved;
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    /**
     * Resets only the customer text fields and commName to ""; linkSpeed becomes "" rather than
     * "100", and id, userId, specName, area, planCity, pics, obsPlanId and isSaved are kept.
     */
    public void clear() {
        broadbandAccount = "";
        orderNumber = "";
        creatTime = "";
        username = "";
        mobile = "";
        linkSpeed = "";
        commName = "";
    }
}
