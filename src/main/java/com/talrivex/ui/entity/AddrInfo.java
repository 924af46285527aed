/*
 * Address record that can be passed through a Parcel. writeToParcel writes the five strings and
 * then the coordinates, and the Parcel constructor reads them back in the same order.
 */
package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 选中的一级地址：编码、名称、全称、级别、级别名称与坐标
 */
public class AddrInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AddrInfoCreator();

    private String addrId;
    private String addrName;
    private String fullName;
    private String level;
    private String levelName;
    private LatLng latLng;

    public AddrInfo() {
    }

    /**
     * Reads must follow writeToParcel field by field; changing one order without the other shifts
     * every later value.
     */
    public AddrInfo(Parcel in) {
        addrId = in.readString();
        addrName = in.readString();
        fullName = in.readString();
        level = in.readString();
        levelName = in.readString();
        // 1 means coordinates follow. Java evaluates arguments left to right, so the first double
        // read is the latitude.
        if (in.readInt() == 1) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addrId);
        dest.writeString(addrName);
        dest.writeString(fullName);
        dest.writeString(level);
        dest.writeString(levelName);
        // The 0 or 1 flag lets a null latLng survive the round trip, since LatLng itself is not
        // written.
        dest.writeInt(latLng == null ? 0 : 1);
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the level field, which is set through setLevel.
     */
    public String getAddrLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
