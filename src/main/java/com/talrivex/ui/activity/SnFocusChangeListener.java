/*
 * Selects the SN option and sets the shared search type to sn when the SN input gains focus.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SnFocusChangeListener implements View.OnFocusChangeListener {
    final DeviceListCommonActivity activity;

    SnFocusChangeListener(DeviceListCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus, or gaining it while the option is already checked, changes nothing.
        if (hasFocus && !activity.rg_sn.isChecked()) {
            activity.rg_sn.setChecked(true);
            activity.mType = "sn";
        }
    }
}
