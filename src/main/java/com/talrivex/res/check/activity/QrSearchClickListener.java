/*
 * Click handler that runs a name search on DeviceListActivity's presenter with the text in the
 * QrScanSearchView at the moment of the tap.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.QrScanSearchView;

class QrSearchClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final QrScanSearchView searchView;

    QrSearchClickListener(DeviceListActivity deviceListActivity, QrScanSearchView searchView) {
        this.activity = deviceListActivity;
        this.searchView = searchView;
    }

    @Override

    public void onClick(View arg0) {
        // The search text is converted with StringUtil.asString before it is passed, so
        // queryByName receives a String.
        activity.mPresenter
                .queryByName(StringUtil
                        .asString(searchView
                                .getText()));
    }
}
