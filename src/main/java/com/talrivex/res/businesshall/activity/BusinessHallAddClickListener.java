/*
 * Opens the business hall editor in add mode when clicked: it starts
 * AddBusinessHallFragmentActivity with a state extra of add, the same key the list screens set to
 * show when a row is only being viewed.
 */
package com.talrivex.res.businesshall.activity;

import android.content.Intent;
import android.view.View;

class BusinessHallAddClickListener implements View.OnClickListener {
    final BusinessHallManageActivity activity;

    BusinessHallAddClickListener(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc) @see android.view.View.OnClickListener#onClick(android.view.View) */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddBusinessHallFragmentActivity.class);
        intent.putExtra("state", "add");
        activity.startActivity(intent);
    }
}
