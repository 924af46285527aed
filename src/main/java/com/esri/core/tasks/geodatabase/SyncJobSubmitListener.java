/*
 * Handles sync job submission by forwarding only errors to the job's response callback. A
 * successful submission needs nothing here, because the job reads the returned status itself.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.CallbackListener;

class SyncJobSubmitListener
  implements CallbackListener<GeodatabaseStatusInfo>
{
  final SyncGeodatabaseJob syncCallable;

  SyncJobSubmitListener(SyncGeodatabaseJob syncCallable)
  {
    this.syncCallable = syncCallable;
  }

  @Override
  public void onCallback(GeodatabaseStatusInfo statusInfo)
  {
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.syncCallable.syncResponseCallback != null)
      this.syncCallable.syncResponseCallback.onError(error);
  }
}
