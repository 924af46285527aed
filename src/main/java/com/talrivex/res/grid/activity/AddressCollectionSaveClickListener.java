/*
 * Calls AddressCollectionActivity.saveData on every click of its view, so repeated taps call it
 * repeatedly.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class AddressCollectionSaveClickListener implements View.OnClickListener {
    final AddressCollectionActivity activity;

    AddressCollectionSaveClickListener(AddressCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveData();
    }
}
