/*
 * Click listener that hands every click on its view to the table details activity's onBackPressed.
 */
package com.talrivex.res.report.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TableDetailsActivity activity;

    BackClickListener(TableDetailsActivity tableDetailsActivity) {
        this.activity = tableDetailsActivity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
