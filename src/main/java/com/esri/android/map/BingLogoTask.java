/*
 * Updates the map view's logo for the given layer, which is cast to BingMapsLayer before it is
 * passed to updateBingLogo.
 */
package com.esri.android.map;

import com.esri.android.map.bing.BingMapsLayer;

class BingLogoTask
  implements Runnable
{
  final MapView mapView;
  final Layer layer;

  BingLogoTask(MapView mapView, Layer layer)
  {
    this.mapView = mapView;
    this.layer = layer;
  }

  public void run()
  {
    this.mapView.logoView.updateBingLogo(true, (BingMapsLayer)this.layer);
  }
}
