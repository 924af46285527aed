/*
 * Routes the back button view's tap to onBackPressed on the location screen, so it behaves like
 * the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ShowMyLocationBackClickListener implements View.OnClickListener {
    final ShowMyLocationActivity activity;

    ShowMyLocationBackClickListener(ShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
