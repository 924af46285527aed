/*
 * Handles the list screen's back button by calling the activity's onBackPressed, so tapping it
 * gets the same handling as the device back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class BusinessHallListBackButtonListener implements View.OnClickListener {
    final BusinessHallListActivity activity;

    BusinessHallListBackButtonListener(BusinessHallListActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
