/*
 * Click handler that makes a view on DevicePanelDetailActivity act like the system back key by
 * calling the activity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class DetailBackPressClickListener implements View.OnClickListener {

    final DevicePanelDetailActivity activity;

    DetailBackPressClickListener(DevicePanelDetailActivity devicePanelDetailActivity) {
        this.activity = devicePanelDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
