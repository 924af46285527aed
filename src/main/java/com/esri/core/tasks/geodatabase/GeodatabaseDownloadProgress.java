/*
 * Turns each ServerFile progress report into a GeodatabaseStatusInfo built from the progress and
 * total values and sends it to the status callback. The file name is ignored, and the callback
 * must not be null.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.ServerFile;

class GeodatabaseDownloadProgress
  implements ServerFile.ProgressListener
{
  final GeodatabaseSyncTask task;
  final GeodatabaseStatusCallback statusCallback;

  GeodatabaseDownloadProgress(GeodatabaseSyncTask task, GeodatabaseStatusCallback statusCallback)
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
