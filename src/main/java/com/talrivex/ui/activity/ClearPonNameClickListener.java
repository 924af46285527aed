/*
 * Empties the PON name field of the manager activity when its clear control is clicked.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ClearPonNameClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    ClearPonNameClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.etPonName.setText("");
    }
}
