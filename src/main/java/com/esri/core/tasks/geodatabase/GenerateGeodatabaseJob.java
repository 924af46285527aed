/*
 * Runs one generate-geodatabase request on the calling thread. It either resumes a job recorded in
 * a recovery directory or submits a new one, polls it to the end, and then downloads the result.
 * The recovery directory holds a "GeodatabaseStatus" file, which is deleted once a download lands
 * and rewritten with the final status after a failure. Errors go to the response callback. The
 * downloaded path is returned, or null when the job failed or the thread was interrupted before
 * polling.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

class GenerateGeodatabaseJob
  implements Callable<String>
{
  final GeodatabaseSyncTask task;
  final File recoveryInfoFilesDir;
  final GenerateGeodatabaseParameters params;
  final boolean useCachedJob;
  final String fileName;
  final CallbackListener geodatabaseResponseCallback;
  final GeodatabaseStatusCallback statusCallback;

  GenerateGeodatabaseJob(GeodatabaseSyncTask task, File recoveryInfoFilesDir, GenerateGeodatabaseParameters params,
    boolean useCachedJob, String fileName, CallbackListener geodatabaseResponseCallback,
    GeodatabaseStatusCallback statusCallback)
  {
    this.task = task;
    this.recoveryInfoFilesDir = recoveryInfoFilesDir;
    this.params = params;
    this.useCachedJob = useCachedJob;
    this.fileName = fileName;
    this.geodatabaseResponseCallback = geodatabaseResponseCallback;
    this.statusCallback = statusCallback;
  }

  @Override
  public String call()
    throws IOException, UnsupportedJsonVersionException
  {
    // Stays null unless a download runs, so every failure or interrupt path returns null.
    String path = null;
    File recoveryDir = this.recoveryInfoFilesDir;
    if (recoveryDir == null)
      recoveryDir = this.task.generateRecoveryDirectoryName(this.params);
    File statusFile = new File(recoveryDir, "GeodatabaseStatus");

    boolean submitNewJob = true;

    GeodatabaseStatusInfo cachedStatusInfo = null;
    if ((statusFile != null) && (statusFile.exists())) {
      if (this.useCachedJob)
      {
        FileInputStream stream = new FileInputStream(statusFile);
        try {
          cachedStatusInfo = GeodatabaseStatusInfo.fromJson(GeometryJsonUtils.createParser(stream));
        } finally {
          stream.close();
        }

        // a cached job is only resubmitted when it did not finish cleanly
        GeodatabaseStatusInfo.Status status = cachedStatusInfo.getStatus();
        // Any other cached status, such as PENDING, is polled again as it stands rather than
        // resubmitted.
        submitNewJob = (GeodatabaseStatusInfo.Status.FAILED == status) || (GeodatabaseStatusInfo.Status.COMPLETED_WITH_ERRORS == status);
      }
      else {
        submitNewJob = true;
        this.task.cleanupRecoveryInfo(recoveryDir);
      }
    }
    else {
      submitNewJob = true;
    }

    // A new job gets a listener bound to this job and its recovery directory; a reused job skips
    // submission and hands the cached status straight to polling.
    GeodatabaseStatusInfo statusInfo = submitNewJob ? this.task.submitGenerateGeodatabaseJobInternal(this.params, 
      new GenerateJobSubmitListener(this, recoveryDir)) : 
      cachedStatusInfo;

    PollAndFetchGeodatabaseTask pollTask = new PollAndFetchGeodatabaseTask(statusInfo, this.task._credentials);

    pollTask.setStatusCallback(this.statusCallback, this.geodatabaseResponseCallback);
    // An interrupt here skips polling and download and leaves the recovery files as they are.
    if (!Thread.currentThread().isInterrupted())
    {
      ServerFile serverFile = pollTask.call();
      GeodatabaseStatusInfo resultStatus = pollTask.getStatus();
      if (resultStatus.succeeded())
      {
        path = this.task.downloadGeodatabase(this.fileName, this.statusCallback, this.geodatabaseResponseCallback, serverFile);

        // Recovery data is dropped only once the file is on disk, so a download that produced no
        // file keeps it for another attempt.
        if (new File(path).exists()) {
          this.task.cleanupRecoveryInfo(recoveryDir);
        }
      } else {
        // Saving the final status lets a later run with useCachedJob read it and decide whether to
        // resubmit.
        this.task.writeRecoveryFile(recoveryDir, resultStatus.toJson(), "GeodatabaseStatus");
        if (this.geodatabaseResponseCallback != null) {
          this.geodatabaseResponseCallback.onError(resultStatus.getErrorThrowable());
        }
      }
    }

    return path;
  }
}
