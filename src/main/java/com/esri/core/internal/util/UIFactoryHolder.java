package com.esri.core.internal.util;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/**
 * This is the static holder class for the mutable UI factory instance. This
 * provides a single interface for clients that will require a
 * {@link UIFactory}
 */
public final class UIFactoryHolder {
  /**
   * The UI factory used to create UI listeners.
   */
  private static UIFactory uiFactory;

  /**
   * Gets the {@link TaskListener} based on the set {@link UIFactory}.
   * 
   * @param l
   *          The {@link CallbackListener} to wrap in a ui listener.
   * @return A ui wrapped {@link TaskListener}.
   */
  public static TaskListener getTaskListener(CallbackListener<?> l) {
    return (uiFactory == null) ? null : uiFactory.getListener(l);
  }

  /**
   * Sets the {@link UIFactory} used to create UI listeners.
   * 
   * @param uiFactory
   *          The mutable {@link UIFactory}.
   */
  public static void setUIFactory(UIFactory uiFactory) {
    UIFactoryHolder.uiFactory = uiFactory;
  }
}
