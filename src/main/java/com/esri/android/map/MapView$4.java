package com.esri.android.map;

/**
 * Hides the callout when run.
 */
class MapView$4
  implements Runnable
{
  final MapView mapView;

  MapView$4(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void run()
  {
    this.mapView.hideCallout();
  }
}
