/*
 * Makes the order screen's back control behave like the system back key by calling the activity's
 * onBackPressed.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {

    final WorkOrderActivity activity;

    OrderBackClickListener( WorkOrderActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
