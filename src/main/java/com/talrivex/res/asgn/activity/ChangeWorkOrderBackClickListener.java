/*
 * Back-button handler that sends the tap to ChangeWorkOrderActivity's onBackPressed, so the
 * activity's back handling also runs for this button.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ChangeWorkOrderBackClickListener implements View.OnClickListener{
    final ChangeWorkOrderActivity activity;
    ChangeWorkOrderBackClickListener(ChangeWorkOrderActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
