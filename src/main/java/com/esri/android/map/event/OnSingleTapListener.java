/*
 * Serializable callback that receives a single tap's position as two floats.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnSingleTapListener extends Serializable {
  public void onSingleTap(float x, float y);
}
