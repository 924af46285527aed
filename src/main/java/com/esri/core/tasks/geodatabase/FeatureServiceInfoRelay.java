/*
 * Passes a FeatureServiceInfo task result, or its error, unchanged to the caller's
 * CallbackListener. Nothing happens when no callback was given, and the completion status code is
 * ignored.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

class FeatureServiceInfoRelay
  implements TaskListener<FeatureServiceInfo>
{
  final GeodatabaseSyncTask task;
  final CallbackListener callback;

  FeatureServiceInfoRelay(GeodatabaseSyncTask task, CallbackListener callback)
  {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void onCompletion(short status, FeatureServiceInfo serviceInfo)
  {
    if (this.callback != null)
      this.callback.onCallback(serviceInfo);
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.callback != null)
      this.callback.onError(error);
  }
}
