/*
 * Holds a label and its view for one DeviceInfoFragment row.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class DeviceItemHolder {
  
  final DeviceInfoFragment fragment;
  String label;
  View view;

  DeviceItemHolder(DeviceInfoFragment fragment) {
    this.fragment = fragment;
  }
}
