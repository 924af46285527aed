/*
 * Serializable callback with a pre and a post hook around both pointer moves and pointer lifts,
 * each hook taking four floats.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnPanListener extends Serializable {
  public void prePointerMove(float v1, float v2, float v3, float v4);

  public void postPointerMove(float v1, float v2, float v3, float v4);

  public void prePointerUp(float v1, float v2, float v3, float v4);

  public void postPointerUp(float v1, float v2, float v3, float v4);
}
