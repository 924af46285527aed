package com.esri.core.tasks.tilecache;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/**
 * Adapts a CallbackListener to a TaskListener so that once an error is reported, later completions
 * never deliver a result.
 */
final class ExportTileCacheTask$TaskCallbackWrapper<T>
  implements TaskListener<T>
{
  private final CallbackListener<T> _listener;
  private boolean _errored;

  ExportTileCacheTask$TaskCallbackWrapper(ExportTileCacheTask paramExportTileCacheTask, CallbackListener<T> paramCallbackListener)
  {
    this._errored = false;
    this._listener = paramCallbackListener;
  }

  public void onCompletion(short status, T result) {
    // A status of 0 or an earlier error means no result is passed on
    if ((this._listener != null) && (status != 0) && (!this._errored))
      this._listener.onCallback(result);
  }

  public void onError(Throwable paramThrowable)
  {
    // Set before notifying, so a completion arriving during or after the error callback is
    // dropped.
    this._errored = true;
    if (this._listener != null)
      this._listener.onError(paramThrowable); 
  }
}
