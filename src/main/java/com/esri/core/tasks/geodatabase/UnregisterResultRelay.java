/*
 * Passes the parsed unregister result, or its error, to the owning job's completed callback when
 * that callback is set. The status code is ignored, so a result with succeeded() false still
 * arrives through onCallback.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.TaskListener;

class UnregisterResultRelay
  implements TaskListener<GeodatabaseTaskResult>
{
  final UnregisterGeodatabaseJob unregisterCallable;

  UnregisterResultRelay(UnregisterGeodatabaseJob unregisterCallable)
  {
    this.unregisterCallable = unregisterCallable;
  }

  @Override
  public void onCompletion(short status, GeodatabaseTaskResult result)
  {
    if (this.unregisterCallable.completedCallback != null)
      this.unregisterCallable.completedCallback.onCallback(result);
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.unregisterCallable.completedCallback != null)
      this.unregisterCallable.completedCallback.onError(error);
  }
}
