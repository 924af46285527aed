/*
 * Serializable pre and post zoom hooks, each taking two floats and a double.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnZoomListener extends Serializable {
  public void preAction(float v1, float v2, double d);

  public void postAction(float v1, float v2, double d);
}
