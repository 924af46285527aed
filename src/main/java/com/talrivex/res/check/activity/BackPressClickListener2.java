package com.talrivex.res.check.activity;

import android.view.View;

/**
 * Sends the click to the activity's normal back handling.
 */
class BackPressClickListener2 implements View.OnClickListener {

    final DevicePanel4BigResActivity activity;

    BackPressClickListener2(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
