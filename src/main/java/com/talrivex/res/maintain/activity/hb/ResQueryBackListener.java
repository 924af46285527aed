/*
 * Routes clicks on the query screen's title bar left button to ResQueryActivity.onBackPressed, so
 * the click behaves like the system back key.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;

class ResQueryBackListener implements View.OnClickListener {
    private final ResQueryActivity activity;

    ResQueryBackListener(ResQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
