/*
 * Sends every click on the view it is attached to on to the activity's mAddrQuery2BDPresenter
 * query method, whichever view was clicked.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddrQueryUpLevelClickListener implements View.OnClickListener {
    final AddrQuery2BDActivity activity;

    AddrQueryUpLevelClickListener(AddrQuery2BDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mAddrQuery2BDPresenter.query();
    }
}
