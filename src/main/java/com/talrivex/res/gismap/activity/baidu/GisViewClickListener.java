/*
 * A click listener that passes the clicked view to GisMainActivity.showPopup.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

class GisViewClickListener implements View.OnClickListener {
    final GisMainActivity activity;


    GisViewClickListener(GisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View parent) {
        activity.showPopup(parent);
    }

}
