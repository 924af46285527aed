/*
 * Requests a GPS fix for the GPS input dialog, guarded by the fragment's isGPSStarted flag rather
 * than by the tracker's own state. When GPS is off or a fix is already running, it only shows a
 * toast. Otherwise it starts tracking and shows placeholder text in the lat and lng fields.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class GpsInputClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;

    GpsInputClickListener(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(LocationTracker.getInstance().isGpsEnabled())) {
            AlertDialog.makeToast(this.fragment.getActivity(), MsgType.INFO, "GPS服务未打开，请在开启GPS服务后尝试！")
                    .show();
        } else if (this.fragment.isGPSStarted) {
            AlertDialog.makeToast(this.fragment.getActivity(), MsgType.INFO, "正在获取位置信息，请稍后！")
                    .show();
        } else {
            this.fragment.startGpsLocation();
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lat", "正在获取位置...");
            this.fragment.refreshData(this.fragment.mGpsInputDialogView, "lng", "正在获取位置...");
        }
    }
}
