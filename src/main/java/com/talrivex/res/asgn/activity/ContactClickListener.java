/*
 * Click handler that forwards every click to the contact activity's callPhone, whichever view was
 * tapped.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callPhone();
    }
}
