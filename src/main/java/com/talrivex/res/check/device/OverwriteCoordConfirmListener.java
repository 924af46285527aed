/*
 * Confirm button that asks the host fragment to fill its location, then dismisses the dialog.
 */
package com.talrivex.res.check.device;

import android.view.View;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.MessageDialog;

class OverwriteCoordConfirmListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final MessageDialog dialog;

    OverwriteCoordConfirmListener(DeviceEditFragment host, MessageDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Province code "SC", in any letter case, takes fillGpsLocation. Every other code,
        // including null, takes fillCalibratedLocation.
        if ("SC".equalsIgnoreCase(SysUser.getProvinceCode())) {
            host.fillGpsLocation();
        } else {
            host.fillCalibratedLocation();
        }
        dialog.dismiss();
    }
}
