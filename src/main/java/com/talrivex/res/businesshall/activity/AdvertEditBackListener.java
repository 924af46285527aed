/*
 * Click handler that sends a click to the advert edit activity's onBackPressed, the same path as
 * the Back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AdvertEditBackListener implements View.OnClickListener {
    final AdvertEditFragmentActivity activity;

    AdvertEditBackListener(AdvertEditFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
