/*
 * Click handler that starts GPS positioning through the business activity only when the location
 * manager reports GPS enabled and no start is flagged in isGPSStarted. Otherwise it shows an info
 * toast to enable location or to wait.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;

class GpsStartClickListener implements View.OnClickListener {

    GpsStartClickListener(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;
    }

    @Override
    public void onClick(View view) {
        // The enabled check comes first, so turning GPS off takes priority over the in-progress
        // message.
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
