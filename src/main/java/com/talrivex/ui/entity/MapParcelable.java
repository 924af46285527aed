/*
 * Wraps a string-keyed map so it can cross a Parcel: callers fill it with putAll, writeToParcel
 * writes the whole map, and CREATOR reads it back into a new instance.
 */
package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MapParcelable implements Parcelable {
    private final HashMap<String, Object> map = new HashMap<String, Object>();


    public void putAll(HashMap<String, Object> map) {
        this.map.putAll(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    // 静态对象CREATOR实现接口Parcelable.Creator
    public static final Parcelable.Creator<MapParcelable> CREATOR = new MapParcelableCreator();

}
