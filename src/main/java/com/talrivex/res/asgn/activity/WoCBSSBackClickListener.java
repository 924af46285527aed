/*
 * Click handler that makes a click on its view act like the back key in the business activity,
 * through onBackPressed.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class WoCBSSBackClickListener implements View.OnClickListener {

    WoCBSSBackClickListener(WoCBSSBusiActivity woCBSSBusiActivity) {
        this.activity = woCBSSBusiActivity;

    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

    private WoCBSSBusiActivity activity;
}
