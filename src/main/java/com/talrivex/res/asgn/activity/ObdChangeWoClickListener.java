/*
 * Passes the click straight to the activity's changeWo, which holds the work-order change logic.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ObdChangeWoClickListener implements View.OnClickListener {

    final ObdAsgnFragmentActivity activity;

    ObdChangeWoClickListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.changeWo();
    }
}
