/*
 * Rebuilds Watermark objects from a Parcel: createFromParcel passes the parcel to Watermark's
 * Parcel constructor, and newArray returns a null-filled array of the requested size.
 */
package com.talrivex.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

final class WatermarkCreator implements Parcelable.Creator<Watermark> {

   public Watermark createWatermark(Parcel parcel) {
      return new Watermark(parcel);
   }

   public Watermark[] newWatermarkArray(int size) {
      return new Watermark[size];
   }

@Override
public Watermark createFromParcel(Parcel source) {
	return this.createWatermark(source);
}

@Override
public Watermark[] newArray(int size) {
	return this.newWatermarkArray(size);
}
}
