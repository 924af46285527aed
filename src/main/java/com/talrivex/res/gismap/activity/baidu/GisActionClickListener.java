/*
 * A click listener that sends every click to GisMainActivity.showTypeDialog, whatever view was
 * clicked.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

class GisActionClickListener implements View.OnClickListener {
    final GisMainActivity activity;

    GisActionClickListener(GisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showTypeDialog();
    }

}
