/*
 * Finishes a sync run once server changes have been applied. It deletes the client delta file
 * named in the recovery info, clears the recovery info, and then passes the edit errors to the
 * job's response callback. Errors are passed on without touching the recovery data, so a failed
 * apply keeps it for another run.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.Map;

class SyncCompletionListener
  implements CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>>
{
  final SyncGeodatabaseJob syncCallable;
  final SyncProcessRecoveryInfo recoveryInfo;

  SyncCompletionListener(SyncGeodatabaseJob syncCallable, SyncProcessRecoveryInfo recoveryInfo)
  {
    this.syncCallable = syncCallable;
    this.recoveryInfo = recoveryInfo;
  }

  @Override
  public void onCallback(Map<Integer, GeodatabaseFeatureTableEditErrors> editErrors)
  {
    String clientDeltaPath = this.recoveryInfo.getClientDeltaPath();
    if (clientDeltaPath != null) {
      File clientDeltaFile = new File(clientDeltaPath);
      if (clientDeltaFile.exists()) {
        clientDeltaFile.delete();
      }
    }
    // Cleanup runs before the callback, so the caller is notified only after the recovery state is
    // gone.
    this.recoveryInfo.cleanupRecoveryInfo();
    if (this.syncCallable.syncResponseCallback != null)
      this.syncCallable.syncResponseCallback.onCallback(editErrors);
  }

  @Override
  public void onError(Throwable error)
  {
    if (this.syncCallable.syncResponseCallback != null)
      this.syncCallable.syncResponseCallback.onError(error);
  }
}
