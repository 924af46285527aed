/*
 * Forwards any click on its view to AddressCollectionActivity's onBackPressed, giving it the same
 * effect as Back.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class AddressCollectionBackClickListener implements View.OnClickListener {
    final AddressCollectionActivity activity;

    AddressCollectionBackClickListener(AddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
