/*
 * Loads a new basemap and hands the built layers to the map view's handler. The basemap's layers
 * are split into base and reference groups, and a WebMapLayerBuilder turns each group into layers.
 * The first base layer must initialize with a spatial reference equal to the map's, or the switch
 * fails. On success a BaseMapLayerSwap is posted to apply the change, and that task reports
 * completion; a mismatch or an exception is reported to the listener here.
 */
package com.esri.android.map;

import com.esri.android.map.event.OnBaseMapSwitchListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class BaseMapSwitchTask
  implements Callable
{
  final MapView mapView;
  final BaseMap baseMap;
  final Portal portal;
  final OnBaseMapSwitchListener listener;

  BaseMapSwitchTask(MapView mapView, BaseMap baseMap, Portal portal, OnBaseMapSwitchListener listener)
  {
    this.mapView = mapView;
    this.baseMap = baseMap;
    this.portal = portal;
    this.listener = listener;
  }

  /**
   * Returns TRUE once the swap is posted. Returns FALSE with no listener call when the basemap is
   * null or has no layers, and FALSE after the listener is told when the spatial reference check
   * fails. Interruption is checked before any work and again before posting, so an interrupted
   * task posts no swap.
   */
  public Boolean loadBaseMap()
    throws InterruptedException, ExecutionException
  {
    try
    {
      if (Thread.currentThread().isInterrupted())
        throw new InterruptedException();
      Boolean result;
      if ((this.baseMap != null) && (this.baseMap.getBaseMapLayers() != null) && (!this.baseMap.getBaseMapLayers().isEmpty()))
      {
        WebMapLayerBuilder builder = new WebMapLayerBuilder(null, this.mapView, this.portal, this.listener);
        List<WebMapLayer> baseLayers = new ArrayList<WebMapLayer>();
        List<WebMapLayer> referenceLayers = new ArrayList<WebMapLayer>();
        Iterator<WebMapLayer> iterator = this.baseMap.getBaseMapLayers().iterator();
        while (iterator.hasNext())
        {
          WebMapLayer webMapLayer = iterator.next();
          if (webMapLayer.isReference())
            referenceLayers.add(webMapLayer);
          else
            baseLayers.add(webMapLayer);
        }
        List<Layer> bottomLayers = builder.createLayers(baseLayers);
        if (!bottomLayers.isEmpty())
        {
          Layer layer = bottomLayers.get(0);
          // Blocks until the first base layer is initialized, so that its default spatial
          // reference can be read and compared.
          layer.waitForInitialized();
          SpatialReference layerSpatialReference = layer.getDefaultSpatialReference();
          SpatialReference mapSpatialReference = this.mapView.getSpatialReference();
          if ((layerSpatialReference == null) || (!layerSpatialReference.equals(mapSpatialReference)))
          {
            // A null layer spatial reference counts as a mismatch. The layer's status is routed
            // through the map view's handler and set to LAYER_LOADING_FAILED, and the listener
            // gets the same exception.
            layer.statusHandler = this.mapView.handler;
            OnStatusChangedListener.EsriStatusException statusException = new OnStatusChangedListener.EsriStatusException(-4010);
            layer.changeStatus(OnStatusChangedListener.STATUS.fromInt(OnStatusChangedListener.STATUS.LAYER_LOADING_FAILED.getValue(), statusException));
            if (this.listener != null)
              this.listener.onBaseMapSwitchCompleted(this.baseMap, statusException);
            return Boolean.FALSE;
          }
        }
        List<Layer> topLayers = builder.createLayers(referenceLayers);
        if (Thread.currentThread().isInterrupted())
          throw new InterruptedException();
        this.mapView.handler.post(new BaseMapLayerSwap(this, bottomLayers, topLayers));
        result = Boolean.TRUE;
      }
      else
      {
        result = Boolean.FALSE;
      }
      return result;
    }
    catch (Exception e)
    {
      // Any exception is passed to the listener before it is rethrown, so the caller of call()
      // sees it too.
      if (this.listener != null)
        this.listener.onBaseMapSwitchCompleted(this.baseMap, e);
      throw e;
    }
  }

  public Object call()
    throws InterruptedException, ExecutionException
  {
    return loadBaseMap();
  }
}
