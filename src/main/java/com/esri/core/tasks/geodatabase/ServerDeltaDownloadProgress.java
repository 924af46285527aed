/*
 * Reports progress while the server delta file downloads by wrapping each progress and total pair
 * in a GeodatabaseStatusInfo for the status callback. The file name is unused, and the callback
 * must not be null.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.ServerFile;

class ServerDeltaDownloadProgress
  implements ServerFile.ProgressListener
{
  final GeodatabaseSyncTask task;
  final GeodatabaseStatusCallback statusCallback;

  ServerDeltaDownloadProgress(GeodatabaseSyncTask task, GeodatabaseStatusCallback statusCallback)
  {
    this.task = task;
    this.statusCallback = statusCallback;
  }

  @Override
  public void reportProgress(String name, long progress, long total)
  {
    this.statusCallback.statusUpdated(new GeodatabaseStatusInfo(progress, total));
  }
}
