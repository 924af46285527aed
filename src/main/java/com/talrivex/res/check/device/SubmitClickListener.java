/*
 * Decides how a device submission gets its location, based on the user's province code and the
 * host's mode: it either asks whether to overwrite the coordinates or fills in a calibrated or GPS
 * location.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.models.SysUser;

class SubmitClickListener implements View.OnClickListener {
    final DeviceEditFragment host;

    SubmitClickListener(DeviceEditFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // For TJ and SC, any mode other than add, such as modify, asks before the coordinates are
        // overwritten. When adding, TJ uses the calibrated location and SC the GPS location.
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if (!"add".equalsIgnoreCase(host.mode)) {
                host.confirmOverwriteCoord();
            } else {
                host.fillCalibratedLocation();
            }
        } else if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
            if (!"add".equalsIgnoreCase(host.mode)) {
                host.confirmOverwriteCoord();
            } else {
                host.fillGpsLocation();
            }
        } else {
            // Provinces other than TJ and SC always take the GPS location, whatever the mode.
            host.fillGpsLocation();
        }
    }
}
