/*
 * Rebuilds AddrInfo objects from a Parcel by handing the parcel to the AddrInfo constructor; the
 * untyped Creator overrides forward to the typed helper methods.
 */
package com.talrivex.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AddrInfoCreator implements Parcelable.Creator {

    public AddrInfo createAddrInfo(Parcel in) {
        return new AddrInfo(in);
    }

    public AddrInfo[] createAddrInfoArray(int size) {
        return new AddrInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createAddrInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createAddrInfoArray(size);
    }

}
