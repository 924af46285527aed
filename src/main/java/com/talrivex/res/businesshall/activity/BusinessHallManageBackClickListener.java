/*
 * Handles the manage screen's back control by calling the activity's onBackPressed, giving it the
 * same handling as the device back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class BusinessHallManageBackClickListener implements View.OnClickListener {
    final BusinessHallManageActivity activity;

    BusinessHallManageBackClickListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
