/*
 * Forwards upload errors to the sync job's response callback and ignores the success result, which
 * the job reads from the returned upload id.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.map.CallbackListener;

class SyncUploadListener
  implements CallbackListener<String>
{
  final SyncGeodatabaseJob syncCallable;

  SyncUploadListener(SyncGeodatabaseJob syncCallable)
  {
    this.syncCallable = syncCallable;
  }

  @Override
  public void onCallback(String result)
  {
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.syncCallable.syncResponseCallback != null)
      this.syncCallable.syncResponseCallback.onError(error);
  }
}
