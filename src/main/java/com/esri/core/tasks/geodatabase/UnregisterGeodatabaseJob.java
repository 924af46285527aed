/*
 * Wraps geodatabaseId in UnregisterGeodatabaseParams, runs an UnregisterReplicaTask against the
 * task's service URL and credentials on the calling thread, and returns what that task's call
 * yields.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.geodatabase.UnregisterReplicaTask;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

/**
 * Unregisters geodatabaseId against the task's service URL with its credentials. The outcome
 * reaches completedCallback through the listener and is also returned.
 */
class UnregisterGeodatabaseJob
  implements Callable<GeodatabaseTaskResult>
{
  final GeodatabaseSyncTask task;
  final String geodatabaseId;
  final CallbackListener completedCallback;

  UnregisterGeodatabaseJob(GeodatabaseSyncTask task, String geodatabaseId, CallbackListener completedCallback)
  {
    this.task = task;
    this.geodatabaseId = geodatabaseId;
    this.completedCallback = completedCallback;
  }

  @Override
  public GeodatabaseTaskResult call()
  {
    UnregisterGeodatabaseParams unregisterParams = new UnregisterGeodatabaseParams(this.geodatabaseId);

    // The relay is given this job so it can read completedCallback from it; a null callback there
    // only silences notification, while the result is still returned.
    UnregisterReplicaTask unregisterTask = new UnregisterReplicaTask(unregisterParams, 
      this.task._serviceUrl, this.task._credentials, new UnregisterResultRelay(this));
    // The task's call result is cast to GeodatabaseTaskResult.
    GeodatabaseTaskResult result = 
      (GeodatabaseTaskResult)unregisterTask.call();
    return result;
  }
}
