/*
 * Forwards any click on its view to AddrMapActivity's onBackPressed, so it acts like Back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class AddrMapBackClickListener implements View.OnClickListener {
    final AddrMapActivity activity;

    AddrMapBackClickListener(AddrMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
