/*
 * Click handler that forwards a tap to ObdListActivity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class ObdListBackListener implements View.OnClickListener {

    final ObdListActivity activity;

    ObdListBackListener(ObdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
