/*
 * Receives the result of fetching a web map for a map view. On success it stores the web map's
 * initial extent on the view and runs the load task with the web map. On error it asks an
 * OnWebMapLoadListener what to do, or, when the listener is not of that type or is null, passes
 * the error to the view.
 */
package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.event.MapLoadAction;
import com.esri.android.map.event.OnMapEventListener;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.portal.WebMap;

class WebMapLoadCallback
  implements CallbackListener
{
  final MapView mapView;
  final OnMapEventListener listener;
  final UserCredentials credentials;
  final LayerSet callback;
  final Object userData;
  final WebMapLoadTask loader;

  WebMapLoadCallback(MapView mapView, OnMapEventListener listener, UserCredentials credentials, LayerSet callback, Object userData, WebMapLoadTask loader)
  {
    this.mapView = mapView;
    this.listener = listener;
    this.credentials = credentials;
    this.callback = callback;
    this.userData = userData;
    this.loader = loader;
  }

  public void onWebMapLoaded(WebMap webMap)
  {
    this.mapView.initExtent = webMap.getInitExtent();
    this.loader.execute(new WebMap[] { webMap });
  }

  public void onCallback(Object result)
  {
    onWebMapLoaded((WebMap)result);
  }

  public void onError(Throwable error)
  {
    if ((this.listener != null) && ((this.listener instanceof OnWebMapLoadListener)))
    {
      MapLoadAction<UserCredentials> action = ((OnWebMapLoadListener)this.listener).onWebMapLoadError(this.mapView, null, null, null, error, this.credentials);
      // A CONTINUE_OPEN_WITH_THE_PARAMETER action retries loadWebMap with the action's parameter
      // as credentials, keeping the same layer set, user data and listener. Any other action only
      // logs CANCEL_OPEN, and a null action or a null action value does nothing.
      if ((action != null) && (action.getAction() != null))
        switch (action.getAction())
        {
        case CONTINUE_OPEN_WITH_THE_PARAMETER:
          Log.i("ArcGIS", "WebMap Action: CONTINUE_OPEN_WITH_THE_PARAMETER");
          this.mapView.loadWebMap(action.getParameter(), this.callback, this.userData, this.listener);
          break;
        default:
          Log.i("ArcGIS", "WebMap Action: CANCEL_OPEN");
          break;
        }
    }
    else
    {
      this.mapView.onWebMapLoadError(error);
    }
  }
}
