/*
 * Serializable callback with paired pre and post hooks for pointers going down, moving and
 * lifting, each hook taking the same four floats and a double.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnPinchListener extends Serializable {
  public void prePointersDown(float v1, float v2, float v3, float v4, double d);

  public void postPointersDown(float v1, float v2, float v3, float v4, double d);

  public void prePointersMove(float v1, float v2, float v3, float v4, double d);

  public void postPointersMove(float v1, float v2, float v3, float v4, double d);

  public void prePointersUp(float v1, float v2, float v3, float v4, double d);

  public void postPointersUp(float v1, float v2, float v3, float v4, double d);
}
