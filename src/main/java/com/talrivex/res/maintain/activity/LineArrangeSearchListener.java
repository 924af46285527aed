/*
 * Passes the device map from a device selection to LineArrangeActivity's presenter, which shows it
 * as the result.
 */
package com.talrivex.res.maintain.activity;

import java.util.HashMap;

import com.talrivex.ui.presenter.impl.DeviceSelectListener;

class LineArrangeSearchListener implements DeviceSelectListener {
  
  final LineArrangeActivity activity;

  LineArrangeSearchListener(LineArrangeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeviceSelected(HashMap<String, String> devices) {
    activity.mPresenter.showResult(devices);
  }
}
