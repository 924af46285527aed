package com.esri.android.map.event;

import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.WebMap;
import com.esri.core.portal.WebMapLayer;

/**
 * The callbacks for the MapView WebMap opening.
 */
public interface OnWebMapLoadListener extends OnMapEventListener {
  /**
   * Give developer an option to control how to load {@link WebMap} or its
   * {@link WebMapLayer} when loading fails.
   *
   * @param mapView
   *          The MapView to load the WebMap.
   * @param webMap
   *          The WebMap to be loaded to the MapView.
   * @param webMapLayer
   *          The WebMapLayer to be added to the MapView.
   * @param layerParent
   *          The layer related to the failure.
   * @param error
   *          The cause of opening the WebMap failed.
   * @param userCredentials
   *          The credentials in use when the failure occurred.
   *
   * @return The MapLoadAction describes how to load the WebMap or its Layer.
   */
  public MapLoadAction<UserCredentials> onWebMapLoadError(MapView mapView, WebMap webMap, WebMapLayer webMapLayer,
      Layer layerParent, Throwable error, UserCredentials userCredentials);

  /**
   * Receives the same MapView, WebMap, layer and credentials as onWebMapLoadError but no error. It
   * returns nothing, so unlike that method it cannot choose a MapLoadAction or change how loading
   * proceeds.
   */
  void onWebMapLayerAdd(MapView mapView, WebMap webMap, WebMapLayer webMapLayer,
      Layer webMapLayerParent, UserCredentials userCredentials);

}
