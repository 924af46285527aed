package com.esri.android.map;

/**
 * Called when the map surface changes size.
 */
abstract interface MapSurface$SizeChangedListener
{
  public abstract void onMapSurfaceSizeChanged();
}
