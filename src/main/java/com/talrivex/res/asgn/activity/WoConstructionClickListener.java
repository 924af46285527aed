/*
 * Opens the activity registered for the "rms_res_query" action and passes WO_CONSTRUCTION as the
 * appAction extra. If no activity declares that action, startActivity throws
 * ActivityNotFoundException.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

class WoConstructionClickListener implements View.OnClickListener {

    final WorkOrderActivity activity;

    WoConstructionClickListener( WorkOrderActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("rms_res_query");
        intent.putExtra("appAction", "WO_CONSTRUCTION");
        activity.startActivity(intent);
    }

}
