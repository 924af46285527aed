/*
 * Sends status updates from the re-register job submission to that job's status callback when one
 * is set. Submission errors are ignored here and surface later through polling.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.CallbackListener;

class ReRegisterStatusListener
  implements CallbackListener<GeodatabaseStatusInfo>
{
  final ReRegisterGeodatabaseJob registerCallable;

  ReRegisterStatusListener(ReRegisterGeodatabaseJob registerCallable)
  {
    this.registerCallable = registerCallable;
  }

  @Override
  public void onCallback(GeodatabaseStatusInfo statusInfo)
  {
    if (this.registerCallable.statusCallback != null)
      this.registerCallable.statusCallback.statusUpdated(statusInfo);
  }

  @Override
  public void onError(Throwable error)
  {
  }
}
