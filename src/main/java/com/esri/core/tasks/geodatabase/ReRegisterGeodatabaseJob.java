/*
 * Re-registers a sync-enabled local geodatabase with its service. It submits a generate job using
 * the geodatabase's stored register parameters, polls that job, fetches the final status from the
 * result URL, and stores the returned geodatabase id in both the sync parameters and the
 * geodatabase. Progress reaches the status callback through ReRegisterStatusListener and the poll
 * task, and the outcome reaches the response callback. A geodatabase that is not sync-enabled is
 * left untouched and null is returned.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.internal.tasks.geodatabase.GeodatabaseStatusTask;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

import java.io.IOException;
class ReRegisterGeodatabaseJob
  implements Callable<GeodatabaseStatusInfo>
{
  final GeodatabaseSyncTask task;
  final Geodatabase geodatabase;
  final GeodatabaseStatusCallback statusCallback;
  final CallbackListener responseCallback;

  ReRegisterGeodatabaseJob(GeodatabaseSyncTask task, Geodatabase geodatabase, GeodatabaseStatusCallback statusCallback,
    CallbackListener responseCallback)
  {
    this.task = task;
    this.geodatabase = geodatabase;
    this.statusCallback = statusCallback;
    this.responseCallback = responseCallback;
  }

  @Override
  public GeodatabaseStatusInfo call() throws IOException, UnsupportedJsonVersionException
  {
    GeodatabaseStatusInfo statusInfo = null;
    if (this.geodatabase.isSyncEnabled())
    {
      GenerateGeodatabaseParameters registerParameters = this.geodatabase.getRegisterParameters();

      statusInfo = this.task.submitGenerateGeodatabaseJobInternal(registerParameters, 
        new ReRegisterStatusListener(this));
      PollAndFetchGeodatabaseTask pollTask = new PollAndFetchGeodatabaseTask(statusInfo, 
        this.task._credentials);

      pollTask.setStatusCallback(this.statusCallback, this.responseCallback);
      pollTask.call();
      statusInfo = pollTask.getStatus();
      // Only a succeeded poll leads to a second status fetch from the result URL, which is where
      // the new geodatabase id is read.
      if (statusInfo.succeeded()) {
        GeodatabaseStatusTask statusTask = new GeodatabaseStatusTask(statusInfo.getResultUrl(), this.task._credentials);

        statusInfo = statusTask.fetchStatus();
        String geodatabaseId = statusInfo.getGeodatabaseId();
        // A missing or empty id counts as failure and is reported with the error carried by the
        // fetched status.
        if ((geodatabaseId != null) && (geodatabaseId.length() > 0)) {
          SyncGeodatabaseParameters syncParameters = this.geodatabase.getSyncParameters();
          syncParameters.setGeodatabaseId(geodatabaseId);

          this.geodatabase.setSyncParameters(syncParameters);
          // Without credentials an empty user name is passed to reRegister.
          String userName = this.task._credentials == null ? "" : this.task._credentials.getUserName();

          this.geodatabase.reRegister(geodatabaseId, userName);
          if (this.responseCallback != null) {
            this.responseCallback.onCallback(statusInfo);
          }
        }
        else if (this.responseCallback != null) {
          this.responseCallback.onError(statusInfo.getErrorThrowable());
        }

      }
      else if (this.responseCallback != null) {
        this.responseCallback.onError(statusInfo.getErrorThrowable());
      }
    }
    return statusInfo;
  }
}
