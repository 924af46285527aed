package com.esri.core.internal.util;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/**
 * This is the internal interface that provides the ability to create a ui
 * listener for the api supplied callback listener.
 */
public interface UIFactory {
  /**
   * Creates the ui listener for the api supplied callback listener.
   * 
   * @param l
   *          The api supplied callback listener.
   * @return A ui listener that wraps the api supplied callback listener or null
   *         if no factory was set.
   */
  TaskListener<?> getListener(CallbackListener<?> l);
}
