package com.esri.core.map;

/**
 * Listener for callbacks from asynchronous calls.
 * 
 * @param <T> the type of the callback result
 */
public interface CallbackListener<T> {
  /** callback method */
  public void onCallback(T objects);

  /** handle errors */
  public void onError(Throwable e);
}
