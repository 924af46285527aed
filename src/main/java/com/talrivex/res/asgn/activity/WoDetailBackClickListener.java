/*
 * Click handler that makes a click on its view act like the back key in the detail activity,
 * through onBackPressed.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class WoDetailBackClickListener implements View.OnClickListener {

    WoDetailBackClickListener(WoDetailInfoActivity woDetailInfoActivity) {
        this.activity = woDetailInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    private WoDetailInfoActivity activity;
}
