/*
 * Checks the SN option and sets the shared search type to sn on every click, without the
 * already-checked test the focus listener makes.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SnRadioClickListener implements View.OnClickListener {
    final DeviceListCommonActivity activity;

    SnRadioClickListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rg_sn.setChecked(true);
        activity.mType = "sn";
    }
}
