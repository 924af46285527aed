/*
 * Click handler that forwards a tap to the contact activity's back handling, as though the system
 * Back key had been pressed.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ContactBackClickListener implements View.OnClickListener {

    ContactBackClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    final ContactActivity activity;
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
