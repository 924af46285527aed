/*
 * Click listener that sends any click on its view to the station screen's back-press handling.
 */
package com.talrivex.ui.activity;

import android.view.View;

class BelongsStationBackListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final BelongsStationActivity activity;

    BelongsStationBackListener(BelongsStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
