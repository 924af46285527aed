package com.esri.core.tasks.tilecache;

import com.esri.core.map.CallbackListener;
import com.esri.core.map.ServerFolder;

/**
 * Relays download progress for the tile cache files, tagging each report with the job resource so
 * listeners know which job it belongs to.
 */
class TileCacheDownloadProgress
  implements ServerFolder.ProgressListener
{
  private final CallbackListener statusCallback;
  private final TileCacheJobResource tileCacheJobResource;

  TileCacheDownloadProgress(ExportTileCacheTask paramExportTileCacheTask, CallbackListener paramCallbackListener, TileCacheJobResource paramTileCacheJobResource)
  {
    this.statusCallback = paramCallbackListener;
    this.tileCacheJobResource = paramTileCacheJobResource;
  }

  public void reportProgress(long bytesDownloaded, long totalBytes, String fileName, long fileBytesDownloaded, long fileTotalBytes) {
    // A new status object is built per report, carrying byte counts for the whole download and for
    // the current file.
    this.statusCallback.onCallback(new ExportTileCacheStatus(this.tileCacheJobResource, bytesDownloaded, totalBytes, fileName, fileBytesDownloaded, fileTotalBytes));
  }
}
