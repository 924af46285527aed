/*
 * Makes the route screen's back button run the activity's normal back handling, as the system back
 * key would.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class RouteManageBackClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;

    RouteManageBackClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
