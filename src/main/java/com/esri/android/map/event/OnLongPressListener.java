/*
 * Serializable callback that receives a long press as two floats and returns a boolean.
 */
package com.esri.android.map.event;

import java.io.Serializable;

public interface OnLongPressListener extends Serializable {
  public boolean onLongPress(float x, float y);
}
