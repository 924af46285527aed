/*
 * Forwards every tap on its view to the owning ContactActivity's submitBooking; the activity
 * reference is its only state.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class ContactButtonClickListener
        implements android.view.View.OnClickListener {

    final ContactActivity activity;

    ContactButtonClickListener(ContactActivity contactactivity) {
        activity = contactactivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBooking();
    }
}
