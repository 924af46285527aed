/*
 * Wraps a completed task's string result, together with the task's service URL, in a
 * GeodatabaseStatusInfo and passes it to the callback. Completion is forwarded only when the
 * status code is 1 and no error arrived first; an error is printed and then passed on.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

class StatusUrlListener
  implements TaskListener<String>
{
  private boolean _errored;
  final GeodatabaseSyncTask task;
  final CallbackListener statusUrlCallback;

  StatusUrlListener(GeodatabaseSyncTask task, CallbackListener statusUrlCallback)
  {
    this.task = task;
    this.statusUrlCallback = statusUrlCallback;
  }

  @Override
  public void onCompletion(short status, String result)
  {
    if ((!this._errored) && (status == 1))
      if (this.statusUrlCallback != null)
        this.statusUrlCallback.onCallback(new GeodatabaseStatusInfo(this.task._serviceUrl, result));
  }

  @Override
  public void onError(Throwable error)
  {
    this._errored = true;
    error.printStackTrace();
    if (this.statusUrlCallback != null)
      this.statusUrlCallback.onError(error);
  }
}
