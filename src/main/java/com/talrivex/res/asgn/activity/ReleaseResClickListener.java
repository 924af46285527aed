/*
 * Click listener that holds a ResAsgn4NMActivity reference. A click on it changes nothing in the
 * activity.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ReleaseResClickListener implements View.OnClickListener {
    final ResAsgn4NMActivity activity;

    ReleaseResClickListener(final ResAsgn4NMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
