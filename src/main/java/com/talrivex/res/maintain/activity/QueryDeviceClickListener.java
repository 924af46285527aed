/*
 * Queries the device with the name picked in a dialog, then closes the dialog.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class QueryDeviceClickListener implements View.OnClickListener {
  
  final DeviceInfoFragment fragment;
  final String deviceId;
  final String[] deviceNames;

  QueryDeviceClickListener(DeviceInfoFragment fragment, String deviceId,
      String[] deviceNames) {
    this.fragment = fragment;
    this.deviceId = deviceId;
    this.deviceNames = deviceNames;
  }

  @Override
  public void onClick(View view) {
    // The clicked view's id is the index into deviceNames, so the ids must run from 0.
    fragment.queryDevice(deviceId, deviceNames[view.getId()]);
    fragment.dialog.dismiss();
  }
}
