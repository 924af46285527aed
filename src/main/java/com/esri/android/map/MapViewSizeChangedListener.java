/*
 * When the map surface changes size, refreshes every callout popup window and shows the callout
 * again if it is showing.
 */
package com.esri.android.map;

class MapViewSizeChangedListener
  implements MapSurface.SizeChangedListener
{
  final MapView mapView;

  MapViewSizeChangedListener(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void onMapSurfaceSizeChanged()
  {
    CalloutPopupWindow.refreshAll(this.mapView);
    if ((this.mapView.callout != null) && (this.mapView.callout.isShowing()))
      this.mapView.callout.show();
  }
}
