package com.esri.android.map.event;

import com.esri.core.portal.BaseMap;

/**
 * The callback listener for base map switching.
 */
public interface OnBaseMapSwitchListener extends OnWebMapLoadListener {
  /**
   * Call back method when base map switching completed either succeed or fail.
   * If there is any error during switching operator, the specific exception
   * will be passed to error parameter.
   *
   * @param baseMap
   *          The base map parameter passed in previously to trigger base map
   *          switching.
   * @param error
   *          The error cause base map switching failed. The non-null value of
   *          the parameter means the call back method is invoked due to any
   *          issue. The parameter value is null if it succeeds.
   */
  public void onBaseMapSwitchCompleted(BaseMap baseMap, Throwable error);

  /**
   * Called once a switch has run; true when any layer of the map was changed.
   */
  public void baseMapCallback(boolean layersChanged);
}
