/*
 * Click listener for the query title bar's left button that forwards the tap to the activity's
 * onBackPressed.
 */
package com.talrivex.ui.base;

import android.view.View;

class QueryBackClickListener implements View.OnClickListener {
    final BaseQueryActivity activity;

    QueryBackClickListener(BaseQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
