package com.esri.android.map;

/**
 * Shows or removes the Esri logo.
 */
class MapView$7
  implements Runnable
{
  final MapView mapView;
  final boolean visible;

  MapView$7(MapView mapView, boolean visible)
  {
    this.mapView = mapView;
    this.visible = visible;
  }

  public void run()
  {
    this.mapView.logoView.updateEsriLogo(this.visible);
  }
}
