/*
 * Handles a touch on the location option: sets the search type to location, clears the SN, device
 * and address inputs, then asks for a position fix.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.talrivex.ui.util.LocationTracker;

class LocationTouchListener implements View.OnTouchListener {
    final DeviceListCommonActivity activity;

    LocationTouchListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.rg_location.setChecked(true);
        activity.mType = "location";
        activity.mTv_sn.setText("");
        activity.mTv_device.setText("");
        activity.mTv_addr.setText("");

        // With GPS off, an alert is shown and no broadcast goes out, so no fix is requested.
        if (!LocationTracker.getInstance().isGpsEnabled()) {
            activity.showAlertDialog("请在开启定位服务后尝试！");
        } else {
            // The request goes out as a broadcast with action "LocationRequest" and an ACTION
            // extra of 0x64.
            Intent request = new Intent("LocationRequest");
            Bundle params = new Bundle();
            params.putInt("ACTION", 0x64);
            request.putExtras(params);
            activity.sendBroadcast(request);
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
