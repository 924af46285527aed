/*
 * When GPS is on, fills the nearby-search box with the shown latitude and longitude and clears the
 * QR scan box. With GPS off, it only shows an alert asking for GPS.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;

class NearScanClickListener implements View.OnClickListener {

    private final DeviceSelectedActivity activity;

    NearScanClickListener(DeviceSelectedActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        LocationTracker lt = LocationTracker.getInstance();
        boolean isGpsEnabled = lt.isGpsEnabled();
        if (isGpsEnabled) {
            activity.qrScanView.setText("");
            // Written as "latitude,longitude", for example 30.5 and 114.3 become "30.5,114.3".
            activity.nearSearchView.setText(activity.showLatitud + "," + activity.showLongitud);
        } else {
            activity.showAlertDialog("请先开启GPS服务！");
        }
    }
}
