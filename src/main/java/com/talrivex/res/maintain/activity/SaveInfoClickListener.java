/*
 * Saves the DeviceInfoFragment's info on every click, with no check for pending changes.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

class SaveInfoClickListener implements View.OnClickListener {
  
  final DeviceInfoFragment fragment;

  SaveInfoClickListener(DeviceInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.saveInfo();
  }
}
