/*
 * Runs one geodatabase sync on the calling thread in stages: upload local edits, submit the sync
 * job, poll the job's update URL through PollingHelper, then fetch and apply the server delta.
 * Progress is kept in a SyncProcessRecoveryInfo file inside a recovery directory that is written
 * on the first run and read on later ones. Each stage checks for interruption and returns null
 * early. Failures are reported to the response callback, by the listeners or here, and null is
 * returned.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerError;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

class SyncGeodatabaseJob
  implements Callable<Map<Integer, GeodatabaseFeatureTableEditErrors>>
{
  final GeodatabaseSyncTask task;
  final File recoveryInfoFilesDir;
  final SyncGeodatabaseParameters params;
  final Geodatabase geodatabase;
  final CallbackListener syncResponseCallback;
  final GeodatabaseStatusCallback statusCallback;

  SyncGeodatabaseJob(GeodatabaseSyncTask task, File recoveryInfoFilesDir, SyncGeodatabaseParameters params,
    Geodatabase geodatabase, CallbackListener syncResponseCallback, GeodatabaseStatusCallback statusCallback)
  {
    this.task = task;
    this.recoveryInfoFilesDir = recoveryInfoFilesDir;
    this.params = params;
    this.geodatabase = geodatabase;
    this.syncResponseCallback = syncResponseCallback;
    this.statusCallback = statusCallback;
  }

  @Override
  public Map<Integer, GeodatabaseFeatureTableEditErrors> call()
    throws IOException
  {
    Map editErrors = null;
    File recoveryDir = this.recoveryInfoFilesDir;
    if (recoveryDir == null) {
      recoveryDir = this.task.generateRecoveryDirectoryName(this.params);
    }

    SyncProcessRecoveryInfo recoveryInfo = null;
    File recoveryInfoFile = new File(recoveryDir, "SyncProcessRecoveryInfo");
    // An existing recovery file is kept, so a rerun with the same directory reads the recorded
    // state instead of writing a new one.
    if (!recoveryInfoFile.exists())
    {
      this.task.generateGdbSyncRecoveryInfo(recoveryDir, this.params, this.geodatabase.getPath());
    }
    recoveryInfo = new SyncProcessRecoveryInfo(recoveryInfoFile);

    if (Thread.currentThread().isInterrupted())
    {
      return editErrors;
    }

    String uploadId = null;

    // When the parameters are not download-only, local edits are uploaded first; otherwise the
    // upload step is marked done with no client delta.
    if (this.task.isNotDownloadOnly(this.params))
    {
      uploadId = this.task.submitUploadForSyncJobInternal(this.geodatabase, this.params, 
        new SyncUploadListener(this), recoveryInfo);

      // The string "Upload Failed" marks a failed upload, and no id while local edits remain marks
      // a client delta that could not be created. The run stops here and returns null.
      if (((uploadId != null) && (uploadId.equals("Upload Failed")))
        || ((uploadId == null) && this.geodatabase.hasLocalEdits())) {
        return editErrors;
      }

    }
    else {
      recoveryInfo.setUploadClientDeltaDone(null);
    }
    if (Thread.currentThread().isInterrupted())
    {
      return editErrors;
    }

    // The upload id is passed with the sync request and is null when nothing was uploaded.
    GeodatabaseStatusInfo syncJobInfo = this.task.sumbitSyncJobInternal(uploadId, this.params, 
      new SyncJobSubmitListener(this), recoveryInfo);

    // A failed submission was already reported and leaves no status to poll.
    if ((syncJobInfo == null) || Thread.currentThread().isInterrupted()) {
      return editErrors;
    }

    PollingHelper pollingHelper = new PollingHelper();
    pollingHelper.setCallbacks(this.statusCallback, this.syncResponseCallback);
    // PollingHelper receives the status and response callbacks, so progress and polling errors
    // reach the caller without this method handling them.
    GeodatabaseStatusInfo finalStatus = (GeodatabaseStatusInfo)pollingHelper.poll(1000L, 
      syncJobInfo.getUpdateUrl(), this.task._credentials, 
      GeodatabaseStatusInfo.Status.PENDING, 
      new GeodatabaseStatusPollHelper());

    if (Thread.currentThread().isInterrupted())
    {
      return editErrors;
    }if (!finalStatus.succeeded()) {
      if (recoveryInfo != null)
        recoveryInfo.setSyncFailed();
      if (this.syncResponseCallback != null) {
        ServerError serverError = finalStatus.getError();
        Throwable throwable;
        if (serverError != null)
          throwable = serverError.getThrowable();
        else {
          throwable = new Throwable("Unknown error");
        }
        this.syncResponseCallback.onError(throwable);
      }
    } else {
      // On success the edit errors come from applying the server delta, and SyncCompletionListener
      // clears the recovery data once that finishes.
      editErrors = this.task.fetchAndSyncServerDelta(this.params, finalStatus, this.statusCallback, 
        new SyncCompletionListener(this, recoveryInfo), this.geodatabase, recoveryInfo);
    }

    return editErrors;
  }
}
