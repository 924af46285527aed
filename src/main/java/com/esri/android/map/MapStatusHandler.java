/*
 * Handles status messages for a map view and forwards them to its status listener. Each message
 * carries an int under the "status" key and its source in obj, and nothing happens once the view
 * is recycled. The surface's spatialRefState, read under its own lock, follows only the first
 * layer: it is set to 1 when that layer loads, and moves from 0 to -1 when it fails. That state
 * decides when the view reports INITIALIZED or INITIALIZATION_FAILED.
 */
package com.esri.android.map;

import android.os.Handler;
import android.os.Message;

import com.esri.android.map.event.OnStatusChangedListener;

class MapStatusHandler
  implements Handler.Callback
{
  final MapView mapView;

  MapStatusHandler(MapView mapView)
  {
    this.mapView = mapView;
  }

  /**
   * Acts only when the layer is the surface's first layer and the state is not yet 1. A ready call
   * sets the state to 1 and returns true. Any other call returns true only if it moves the state
   * from 0 to -1, so a failure is reported once and never after a success. An empty layer list
   * gives false.
   */
  private boolean isLayerReady(Layer layer, int state)
  {
    try
    {
      synchronized (this.mapView.surface.spatialRefState)
      {
        if ((this.mapView.surface.layers.get(0).getID() == layer.getID()) && (this.mapView.surface.spatialRefState.get() != 1))
        {
          if (state == 1)
          {
            this.mapView.surface.spatialRefState.set(1);
            return true;
          }
          return this.mapView.surface.spatialRefState.compareAndSet(0, -1);
        }
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      // no layers yet
    }
    return false;
  }

  void onLayerFailed(Layer layer)
  {
    if ((isLayerReady(layer, -1)) && (this.mapView.statusChangedListener != null) && (this.mapView.surface.spatialRefState.get() == -1))
      this.mapView.statusChangedListener.onStatusChanged(this.mapView, OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
  }

  /**
   * notifyStatus and notifyListener do the same thing: each returns true only when a listener was
   * called.
   */
  boolean notifyStatus(int status, Object source)
  {
    if (this.mapView.statusChangedListener != null)
    {
      this.mapView.statusChangedListener.onStatusChanged(source, OnStatusChangedListener.STATUS.fromInt(status));
      return true;
    }
    return false;
  }

  boolean notifyListener(int status, Object source)
  {
    if (this.mapView.statusChangedListener != null)
    {
      this.mapView.statusChangedListener.onStatusChanged(source, OnStatusChangedListener.STATUS.fromInt(status));
      return true;
    }
    return false;
  }

  public boolean handleMessage(Message message)
  {
    boolean handled = false;
    if (!this.mapView.isRecycled())
    {
      int statusValue = message.getData().getInt("status");
      OnStatusChangedListener.STATUS status = OnStatusChangedListener.STATUS.fromInt(statusValue);
      MapView view = this.mapView;
      switch (status)
      {
      case INITIALIZED:
        this.mapView.applyPendingState();
        if ((this.mapView.callout != null) && (this.mapView.callout.isShowing()))
          this.mapView.callout.show();
        if ((this.mapView.extentLocked) && (this.mapView.locationDisplayManager != null))
          this.mapView.locationDisplayManager.start();
        handled = notifyListener(statusValue, view);
        break;
      case LAYER_LOADED:
      {
        Object loaded = message.obj;
        this.mapView.postBingLayerSetup((Layer)loaded);
        // For the first layer, pending view state is applied and INITIALIZED goes to the listener
        // before the LAYER_LOADED notice below.
        if (isLayerReady((Layer)loaded, 1))
        {
          this.mapView.applyPendingState();
          if (this.mapView.statusChangedListener != null)
            this.mapView.statusChangedListener.onStatusChanged(this.mapView, OnStatusChangedListener.STATUS.INITIALIZED);
        }
        // Map options are applied to a tiled layer when the map type is OSM, or when the layer's
        // URL equals one of the map type's URLs.
        if ((this.mapView.mapOptions != null) && (loaded instanceof TiledServiceLayer))
        {
          TiledServiceLayer tiledLayer = (TiledServiceLayer)loaded;
          if (this.mapView.mapOptions.mapType == MapOptions.MapType.OSM)
          {
            this.mapView.applyMapOptions(tiledLayer);
          }
          else
          {
            String[] urls = this.mapView.mapOptions.mapType.getUrls();
            int count = urls.length;
            for (int n = 0; n < count; n++)
            {
              String url = urls[n];
              if (tiledLayer.getUrl().equals(url))
                this.mapView.applyMapOptions(tiledLayer);
            }
          }
        }
        handled = notifyListener(statusValue, loaded);
        break;
      }
      case INITIALIZATION_FAILED:
      {
        // A failure whose source is the view itself moves the state from 0 to -1 without a layer
        // check.
        if (message.obj == view)
        {
          this.mapView.surface.spatialRefState.compareAndSet(0, -1);
          handled = notifyListener(statusValue, view);
          break;
        }
        Object failed = message.obj;
        handled = notifyStatus(statusValue, failed);
        onLayerFailed((Layer)failed);
        break;
      }
      case LAYER_LOADING_FAILED:
      {
        Object failed = message.obj;
        handled = notifyStatus(statusValue, failed);
        onLayerFailed((Layer)failed);
        break;
      }
      // Returning false for other statuses lets the Handler fall back to its own handleMessage.
      default:
        handled = false;
        break;
      }
    }
    return handled;
  }
}
