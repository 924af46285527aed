/*
 * Hands the item id from an upload response to a callback. After any error, later completions are
 * dropped and the error is printed and forwarded. Unlike StatusUrlListener, completion does not
 * check its status code.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ags.UploadResponse;
import com.esri.core.map.CallbackListener;

class UploadItemIdListener
  implements TaskListener<UploadResponse>
{
  final GeodatabaseSyncTask task;
  final CallbackListener syncUploadJobId;
  private boolean _errored = false;

  UploadItemIdListener(GeodatabaseSyncTask task, CallbackListener syncUploadJobId)
  {
    this.task = task;
    this.syncUploadJobId = syncUploadJobId;
  }

  @Override
  public void onCompletion(short status, UploadResponse uploadResponse)
  {
    if ((this._errored) || 
      (this.syncUploadJobId == null)) {
      return;
    }
    // uploadResponse is dereferenced without a check, so a null response throws here.
    this.syncUploadJobId.onCallback(uploadResponse.getItemId());
  }

  @Override
  public void onError(Throwable error)
  {
    this._errored = true;
    error.printStackTrace();
    if (this.syncUploadJobId != null)
      this.syncUploadJobId.onError(error);
  }
}
