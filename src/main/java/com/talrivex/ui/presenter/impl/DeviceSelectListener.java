/*
 * Callback that receives a loaded device's fields as a string map.
 */
package com.talrivex.ui.presenter.impl;

import java.util.HashMap;

public interface DeviceSelectListener
{
  public abstract void onDeviceSelected(HashMap<String, String> params);
}
