/*
 * Forwards any click on its view to CPNOrderItemActivity's onBackPressed, so the click acts like
 * Back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class CPNOrderItemBackClickListener implements View.OnClickListener {
    final CPNOrderItemActivity activity;
    
    CPNOrderItemBackClickListener(CPNOrderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
