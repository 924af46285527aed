package com.talrivex.ui.activity;

import android.view.View;

/**
 * Back button in the title bar.
 */
class BackClickListener2 implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    BackClickListener2(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Routes through onBackPressed so it behaves the same as the system back key.
        activity.onBackPressed();
    }
}
