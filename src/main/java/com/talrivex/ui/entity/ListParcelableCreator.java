/*
 * Rebuilds a ListParcelable from a Parcel by reading a list and adding all its elements to a new
 * instance; the untyped Creator overrides forward to the typed helper methods.
 */
package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class ListParcelableCreator implements Parcelable.Creator {

    public ListParcelable createListParcelable(Parcel in) {
        ListParcelable listPar = new ListParcelable();
        // The loader that loaded ArrayList is the one passed for resolving the element classes
        // being read.
        listPar.addAll(in.readArrayList(ArrayList.class.getClassLoader()));
        return listPar;
    }

    public ListParcelable[] createListParcelableArray(int size) {
        return new ListParcelable[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createListParcelable(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createListParcelableArray(size);
    }

}
