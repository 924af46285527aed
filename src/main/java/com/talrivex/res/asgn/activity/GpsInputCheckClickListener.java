/*
 * Starts a fresh GPS fix for the GPS input dialog. It warns when GPS is off. It also warns that a
 * fix is in progress when the tracker is started and the stored latitude is still 0. Otherwise it
 * starts location tracking and puts placeholder text in the dialog's lat and lng fields.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class GpsInputCheckClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;

    GpsInputCheckClickListener(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!LocationTracker.getInstance().isGpsEnabled()) {
            AlertDialog.makeToast(this.fragment.getActivity(), MsgType.INFO, "GPS服务未打开，请在开启GPS服务后尝试！").show();
        } else if (0 == this.fragment.mLocation.getLatitude()
                && LocationTracker.getInstance().isStarted()) {
            AlertDialog.makeToast(this.fragment.getActivity(), MsgType.INFO, "正在获取位置信息，请稍后！").show();
        } else {
            this.fragment.startGpsLocation();
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lat", "正在获取位置...");
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lng", "正在获取位置...");
        }
    }
}
