/*
 * Routes a click on the list screen's back control to onBackPressed, giving it the same handling
 * as pressing the device back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class BusinessHallListBackClickListener implements View.OnClickListener {
    final BusinessHallListActivity activity;

    BusinessHallListBackClickListener(final BusinessHallListActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
