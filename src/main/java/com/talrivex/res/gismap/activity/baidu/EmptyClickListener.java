/*
 * A click listener that keeps the GIS activity but takes no action on a click.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GisMainActivity activity;


    EmptyClickListener(GisMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
