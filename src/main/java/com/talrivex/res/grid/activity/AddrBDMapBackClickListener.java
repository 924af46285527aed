/*
 * Forwards any click on its view to AddrBDMapActivity's onBackPressed, so the click acts like the
 * Back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class AddrBDMapBackClickListener implements View.OnClickListener {
    final AddrBDMapActivity activity;

    AddrBDMapBackClickListener(AddrBDMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
