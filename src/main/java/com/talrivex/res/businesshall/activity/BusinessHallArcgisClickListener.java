/*
 * Opens a map screen on click by starting an intent whose action string names the ArcGIS map
 * activity; the intent carries no extras, so that screen gets no business hall data from here.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;

class BusinessHallArcgisClickListener implements View.OnClickListener {
    final BusinessHallManageActivity activity;
    BusinessHallArcgisClickListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.res.gismap.arcgis.activity.Arcgis2SXActivity");
        activity.startActivity(intent);
    }
}
