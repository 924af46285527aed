/*
 * Empties the OLT name field of the manager activity when its clear control is clicked.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ClearOltNameClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    ClearOltNameClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.etOltName.setText("");
    }
}
