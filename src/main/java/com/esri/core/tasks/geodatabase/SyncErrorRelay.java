/*
 * Forwards errors from a string-result task to a sync status callback. Completion is ignored, so
 * this listener only surfaces failures.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

class SyncErrorRelay
  implements TaskListener<String>
{
  final GeodatabaseSyncTask task;
  final CallbackListener syncStatusCallback;

  SyncErrorRelay(GeodatabaseSyncTask task, CallbackListener syncStatusCallback)
  {
    this.task = task;
    this.syncStatusCallback = syncStatusCallback;
  }

  @Override
  public void onCompletion(short status, String result)
  {
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.syncStatusCallback != null)
      this.syncStatusCallback.onError(error);
  }
}
