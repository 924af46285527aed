package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Wraps a list so it can cross a Parcel. CREATOR rebuilds it through ListParcelableCreator.
 */
public class ListParcelable implements Parcelable {
    private final ArrayList<Object> list = new ArrayList<Object>();

    @SuppressWarnings("rawtypes")
    public void addAll(ArrayList items) {
        // Appends the items after the ones already held.
        this.list.addAll(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every element must be a type Parcel can write, otherwise writing fails.
        dest.writeList(list);
    }

    public static final Parcelable.Creator CREATOR = new ListParcelableCreator();
}
