/*
 * Serializable, cloneable holder for the settings of one report: titles, a map image, a coverage
 * fraction, device and test-point lists, and two display flags. Most setters return this, so a
 * config can be built in one chain. setId, setForeignKey and setReportType return void and must be
 * separate statements. getCoverageStr turns the coverage into display text, and clone makes a
 * shallow copy.
 */
package com.zenritor.network.databinding;

import com.zenritor.network.bean.NetworkDevice;
import com.zenritor.network.bean.TestPoint;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

public class ReportConfig implements Serializable,Cloneable{
    private int id;
    /**
     * Boxed, so it stays null until set, unlike id and reportType, which start at 0.
     */
    private Integer foreignKey;
    private int reportType;
    private String title;
    private String mapTitle;
    private double coverage;
    private String mapImg;
    private List<NetworkDevice> devices;
    private List<TestPoint> testPoints;
    private boolean hasFamily;
    private boolean noShowDeviceTable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getForeignKey() {
        return foreignKey;
    }

    public void setForeignKey(Integer foreignKey) {
        this.foreignKey = foreignKey;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getTitle() {
        return title;
    }

    public ReportConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public ReportConfig setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
        return this;
    }

    public double getCoverage() {
        return coverage;
    }
    /**
     * Uses the default locale's percent format. Raising the minimum fraction digits to 1 also
     * raises the maximum to 1, so in an English locale 0.8567 becomes "覆盖率 85.7%" and 1.0 becomes
     * "覆盖率 100.0%".
     */
    public String getCoverageStr(){
        NumberFormat percentFormat=NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1);
        return "覆盖率 "+percentFormat.format(coverage);
    }

    public ReportConfig setCoverage(double coverage) {
        this.coverage = coverage;
        return this;
    }

    public String getMapImg() {
        return mapImg;
    }

    public ReportConfig setMapImg(String mapImg) {
        this.mapImg = mapImg;
        return this;
    }

    public List<NetworkDevice> getDevices() {
        return devices;
    }

    public ReportConfig setDevices(List<NetworkDevice> devices) {
        this.devices = devices;
        return this;
    }

    public List<TestPoint> getTestPoints() {
        return testPoints;
    }

    public ReportConfig setTestPoints(List<TestPoint> testPoints) {
        this.testPoints = testPoints;
        return this;
    }

    public boolean isHasFamily() {
        return hasFamily;
    }

    public ReportConfig setHasFamily(boolean hasFamily) {
        this.hasFamily = hasFamily;
        return this;
    }

    public boolean isNoShowDeviceTable() {
        return noShowDeviceTable;
    }

    public ReportConfig setNoShowDeviceTable(boolean noShowDeviceTable) {
        this.noShowDeviceTable = noShowDeviceTable;
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
