/*
 * Makes a click on the back control behave like the system back key by calling the activity's
 * onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class DeviceListCommonBackClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    DeviceListCommonBackClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
