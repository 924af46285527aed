/*
 * Forwards any click on its view to AddressSelectActivity's onBackPressed, so the click acts like
 * Back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class AddressSelectBackClickListener implements View.OnClickListener {
    final AddressSelectActivity activity;

    AddressSelectBackClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
