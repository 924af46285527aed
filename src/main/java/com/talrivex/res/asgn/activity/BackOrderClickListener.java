/*
 * Click handler that calls the detail activity's backOrder method on every click, whichever view
 * was clicked.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class BackOrderClickListener implements View.OnClickListener {

    BackOrderClickListener(WoDetailInfoActivity woDetailInfoActivity) {
        this.activity = woDetailInfoActivity;

    }

    @Override
    public void onClick(View view) {
        this.activity.backOrder();
    }

    private WoDetailInfoActivity activity;
}
