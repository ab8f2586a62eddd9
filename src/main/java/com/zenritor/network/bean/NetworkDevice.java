/*
 * Holds the descriptive text of one network device, its x/y coordinates with a parent width and
 * height, a dataType and a nullable foreignKey. It extends litepal's DataSupport and can be copied
 * with clone or passed as Serializable or Parcelable. The parcel form writes and reads its fields
 * in one fixed order.
 */
package com.zenritor.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenritor.network.litepal.crud.DataSupport;

import java.io.Serializable;

public class NetworkDevice extends DataSupport implements Serializable, Parcelable, Cloneable {
    /**
     * 0 stands for no sequence number; getSequence turns it into "-".
     */
    private int sequence;
    private int dataType;
    private Integer foreignKey;
    private String deviceName;
    private String deviceModel;
    private String deviceType;
    private String wireSpeed;//有线接口速率
    private String wirelessSpeed;//无线接口速率
    private String deviceColor;
    private String position;//摆放位置
    private String power;//功率
    private String band;//WiFi频段
    private String deviceImg;//设备图片
    private float x;
    private float y;
    /**
     * Reached through getParentWidth and setParentWidth despite the field's own spelling.
     */
    private int parentWitdh;
    private int parentHeight;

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
     * Returns text rather than the stored int: 0 gives "-" and 3 gives "3", so the getter and
     * setSequence use different types.
     */
    public String getSequence() {
        return sequence == 0 ? "-" : String.valueOf(sequence);
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getWireSpeed() {
        return wireSpeed;
    }

    public void setWireSpeed(String wireSpeed) {
        this.wireSpeed = wireSpeed;
    }

    public String getWirelessSpeed() {
        return wirelessSpeed;
    }

    public void setWirelessSpeed(String wirelessSpeed) {
        this.wirelessSpeed = wirelessSpeed;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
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

    public int getParentHeight() {
        return parentHeight;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    public int getParentWidth() {
        return parentWitdh;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWitdh = parentWidth;
    }

    public NetworkDevice() {
    }

    /**
     * Object.clone copies field by field. Every field declared here is a primitive, an Integer or
     * a String, so the copy shares no mutable state from this class.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because a Parcel holds values
        // only by position. Here parentHeight is written before parentWitdh and is read back in
        // that same order. Nothing inherited from DataSupport is written.
        dest.writeInt(this.sequence);
        dest.writeInt(this.dataType);
        // writeValue is used instead of writeInt so that a null foreignKey survives the round
        // trip; the constructor reads it back with readValue.
        dest.writeValue(this.foreignKey);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceModel);
        dest.writeString(this.deviceType);
        dest.writeString(this.wireSpeed);
        dest.writeString(this.wirelessSpeed);
        dest.writeString(this.deviceColor);
        dest.writeString(this.position);
        dest.writeString(this.power);
        dest.writeString(this.band);
        dest.writeString(this.deviceImg);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeInt(this.parentHeight);
        dest.writeInt(this.parentWitdh);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so a new field must be added at the
     * same position in both methods.
     */
    protected NetworkDevice(Parcel in) {
        this.sequence = in.readInt();
        this.dataType = in.readInt();
        this.foreignKey = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceName = in.readString();
        this.deviceModel = in.readString();
        this.deviceType = in.readString();
        this.wireSpeed = in.readString();
        this.wirelessSpeed = in.readString();
        this.deviceColor = in.readString();
        this.position = in.readString();
        this.power = in.readString();
        this.band = in.readString();
        this.deviceImg = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.parentHeight = in.readInt();
        this.parentWitdh = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<NetworkDevice> CREATOR = new Creator<NetworkDevice>() {
        @Override
        public NetworkDevice createFromParcel(Parcel source) {
            return new NetworkDevice(source);
        }

        @Override
        public NetworkDevice[] newArray(int size) {
            return new NetworkDevice[size];
        }
    };
}
