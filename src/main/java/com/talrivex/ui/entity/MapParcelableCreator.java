/*
 * Reads back what MapParcelable.writeToParcel writes: a HashMap whose entries are copied into a
 * new MapParcelable. The untyped Creator overrides forward to the typed helper methods.
 */
package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class MapParcelableCreator implements Parcelable.Creator {

    public MapParcelable createMapParcelable(Parcel in) {
        MapParcelable listPar = new MapParcelable();
        // putAll copies the entries into the instance's own map.
        listPar.putAll(in.readHashMap(HashMap.class.getClassLoader()));
        return listPar;
    }

    public MapParcelable[] createMapParcelableArray(int size) {
        return new MapParcelable[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createMapParcelable(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createMapParcelableArray(size);
    }

}
