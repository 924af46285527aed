package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.view.QrScanSearchView;

/**
 * Has the activity build its popup window for the given search view on every click.
 */
class PopupWindowClickListener implements View.OnClickListener {

    final QrScanSearchView searchView;
    final DeviceListActivity activity;

    PopupWindowClickListener(DeviceListActivity deviceListActivity, QrScanSearchView searchView) {
        this.activity = deviceListActivity;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View arg0) {
        activity.initPopupWindowView(searchView);
    }
}
