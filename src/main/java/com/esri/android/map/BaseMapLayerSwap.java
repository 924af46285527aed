/*
 * Replaces the map view's basemap layers in one pass. It removes every layer flagged as a web map
 * basemap layer, puts the new bottom layers under all the others and appends the new reference
 * layers on top, flagging each new layer. It then reports completion to the listener with no
 * error.
 */
package com.esri.android.map;

import java.util.Iterator;
import java.util.List;

class BaseMapLayerSwap
  implements Runnable
{
  final BaseMapSwitchTask baseMapTask;
  final List bottomLayers;
  final List topLayers;

  BaseMapLayerSwap(BaseMapSwitchTask baseMapTask, List bottomLayers, List topLayers)
  {
    this.baseMapTask = baseMapTask;
    this.bottomLayers = bottomLayers;
    this.topLayers = topLayers;
  }

  public void run()
  {
    Layer[] layers = this.baseMapTask.mapView.getLayers();
    if (layers != null)
    {
      int count = layers.length;
      for (int i = 0; i < count; i++)
      {
        Layer layer = layers[i];
        if (layer.isWebMapBaselayer())
          this.baseMapTask.mapView.removeLayer(layer);
      }
    }
    // Walking backwards while inserting each layer at index 0 keeps the list order: for [A, B], B
    // goes in first and A then lands beneath it.
    for (int i = -1 + this.bottomLayers.size(); i >= 0; i--)
    {
      Layer bottomLayer = (Layer)this.bottomLayers.get(i);
      this.baseMapTask.mapView.addLayer(bottomLayer, 0);
      bottomLayer.setWebMapBaselayer(true);
    }
    Iterator iterator = this.topLayers.iterator();
    while (iterator.hasNext())
    {
      Layer topLayer = (Layer)iterator.next();
      this.baseMapTask.mapView.addLayer(topLayer);
      topLayer.setWebMapBaselayer(true);
    }
    if (this.baseMapTask.listener != null)
      this.baseMapTask.listener.onBaseMapSwitchCompleted(this.baseMapTask.baseMap, null);
  }
}
