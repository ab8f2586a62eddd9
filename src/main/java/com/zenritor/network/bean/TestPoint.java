/*
 * Holds the text readings and x/y coordinates of one test point, plus a dataType and a nullable
 * foreignKey. It extends litepal's DataSupport and can be cloned or passed as Serializable or
 * Parcelable, with the parcel form using one fixed field order.
 */
package com.zenritor.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenritor.network.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 用户测点实体类
 */
public class TestPoint extends DataSupport implements Serializable, Parcelable, Cloneable {
    /**
     * 0 means no number has been assigned; getSequence shows it as "-".
     */
    private int sequence;//序号
    private int dataType;//数据类型
    private Integer foreignKey;//外键

    private String position;//测试位置
    private String ssid;//wifi名称
    private String level;//信号强度
    private String linkSpeed;//连接速率
    private String downloadSpeed;//下载速率
    private String frequency;//无线频段
    private float x;//x坐标
    private float y;//y坐标

    public TestPoint() {}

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

    /**
     * Returns text rather than the stored int: 0 gives "-" and 12 gives "12".
     */
    public String getSequence() {
        return sequence == 0 ? "-" : String.valueOf(sequence);
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(String linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, because a Parcel holds values
        // only by position; nothing inherited from DataSupport is written.
        dest.writeInt(this.sequence);
        dest.writeInt(this.dataType);
        // writeValue keeps a null foreignKey intact, where writeInt could not accept null.
        dest.writeValue(this.foreignKey);
        dest.writeString(this.position);
        dest.writeString(this.ssid);
        dest.writeString(this.level);
        dest.writeString(this.linkSpeed);
        dest.writeString(this.downloadSpeed);
        dest.writeString(this.frequency);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    /**
     * Reads in the order writeToParcel wrote, so a new field must be added at the same position in
     * both methods.
     */
    protected TestPoint(Parcel in) {
        this.sequence = in.readInt();
        this.dataType = in.readInt();
        this.foreignKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.position = in.readString();
        this.ssid = in.readString();
        this.level = in.readString();
        this.linkSpeed = in.readString();
        this.downloadSpeed = in.readString();
        this.frequency = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    /**
     * Android uses this static CREATOR to rebuild TestPoint instances from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<TestPoint> CREATOR = new Creator<TestPoint>() {
        @Override
        public TestPoint createFromParcel(Parcel source) {
            return new TestPoint(source);
        }

        @Override
        public TestPoint[] newArray(int size) {
            return new TestPoint[size];
        }
    };

    /**
     * Object.clone copies field by field. All fields declared here are primitives, an Integer or
     * Strings, so the copy shares no mutable state from this class.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
