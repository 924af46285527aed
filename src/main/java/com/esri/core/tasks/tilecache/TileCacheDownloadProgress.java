/*
 * Feeds ServerFolder download progress back as export statuses. Each reportProgress call builds a
 * new status that combines the fixed job resource with the overall and per-file byte counts, then
 * hands it to the status callback.
 */
package com.esri.core.tasks.tilecache;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;

class TileCacheDownloadProgress
  implements ServerFolder.ProgressListener
{
  private final CallbackListener statusCallback;
  private final TileCacheJobResource tileCacheJobResource;

  TileCacheDownloadProgress(ExportTileCacheTask task, CallbackListener statusCallback, TileCacheJobResource tileCacheJobResource)
  {
    this.statusCallback = statusCallback;
    this.tileCacheJobResource = tileCacheJobResource;
  }

  public void reportProgress(long bytesDownloaded, long totalBytes, String fileName, long fileBytesDownloaded, long fileTotalBytes) {
    this.statusCallback.onCallback(new ExportTileCacheStatus(this.tileCacheJobResource, bytesDownloaded, totalBytes, fileName, fileBytesDownloaded, fileTotalBytes));
  }
}
