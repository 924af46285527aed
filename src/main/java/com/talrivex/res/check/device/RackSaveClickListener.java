/*
 * Chooses a location action on the owner fragment from the province code and the edit mode. For TJ
 * and SC, a page not in add mode asks to confirm overwriting the coordinates. In add mode, TJ
 * fills a calibrated location, while SC and every other province fill the GPS location.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.models.SysUser;

class RackSaveClickListener implements android.view.View.OnClickListener {

  final DeviceEditFragment owner;

  RackSaveClickListener(DeviceEditFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View v) {
    if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
      if (!"add".equalsIgnoreCase(owner.mode))
        owner.confirmOverwriteCoord();
      else
        owner.fillCalibratedLocation();
    }
    else if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
      if (!"add".equalsIgnoreCase(owner.mode))
        owner.confirmOverwriteCoord();
      else
        owner.fillGpsLocation();
    }
    else
      owner.fillGpsLocation();
  }
}
