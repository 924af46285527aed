package com.esri.android.map;

/**
 * Hides the callout when run.
 */
class HideCalloutTask
  implements Runnable
{
  final MapView mapView;

  HideCalloutTask(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void run()
  {
    this.mapView.hideCallout();
  }
}
