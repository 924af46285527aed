/*
 * Click handler that calls the business activity's startGpsLocation only when GPS is enabled and
 * isGPSStarted is false. Otherwise it shows an info toast asking the user to turn location on, or
 * to wait for the running request.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class GpsStartAltClickListener implements View.OnClickListener {

    GpsStartAltClickListener(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    @Override
    public void onClick(View view) {
        // Checked before isGPSStarted, so a disabled GPS is reported even while a start is
        // flagged.
        if (!activity.mRmsLocationManager.isGpsEnabled()) {
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO,
                    "GPS定位服务未开启，请开启定位服务!").show();
        } else if (activity.isGPSStarted) {
            AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO,
                    "正在获取位置信息，请稍后!").show();
        } else {
            this.activity.startGpsLocation();
        }
    }

    private WoCBSSBusiActivity activity;
}
