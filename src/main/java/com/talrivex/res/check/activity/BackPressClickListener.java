/*
 * Makes a tapped view act like the back key by handing the click to AddDeviceActivity's own back
 * handling.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {

    final AddDeviceActivity activity;

    BackPressClickListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
