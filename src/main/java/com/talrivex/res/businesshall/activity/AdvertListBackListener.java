/*
 * Click handler that routes a click to the advert list activity's onBackPressed, the same path as
 * the Back key.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;

class AdvertListBackListener implements View.OnClickListener {
    final AdvertListActivity activity;

    AdvertListBackListener(AdvertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
