package com.talrivex.res.check.activity;

import android.view.View;

class DeviceListRefreshClickListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListRefreshClickListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    /**
     * Opens the printer choice behind the title bar's print icon.
     */
    @Override
    public void onClick(View v) {
        activity.mPresenter.showPrintMenu();
    }
}
