/*
 * Runnable that, when run, passes the visibility flag fixed at construction to the map view's logo
 * view.
 */
package com.esri.android.map;

/**
 * Shows or removes the Esri logo.
 */
class EsriLogoTask
  implements Runnable
{
  final MapView mapView;
  final boolean visible;

  EsriLogoTask(MapView mapView, boolean visible)
  {
    this.mapView = mapView;
    this.visible = visible;
  }

  public void run()
  {
    // Reads logoView when the task runs, not when it is created.
    this.mapView.logoView.updateEsriLogo(this.visible);
  }
}
