/*
 * Handles the cover address screen's back control by calling onBackPressed, the same handling the
 * device back key gets.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class CoverAddressBackClickListener implements View.OnClickListener {
    final CoverAddressActivity activity;
    CoverAddressBackClickListener(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
