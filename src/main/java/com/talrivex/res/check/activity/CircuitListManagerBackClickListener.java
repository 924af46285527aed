/*
 * Click handler for the circuit list screen's back control: each click calls the activity's
 * onBackPressed, like the system back action.
 */
package com.talrivex.res.check.activity;

import android.view.View;

class CircuitListManagerBackClickListener implements View.OnClickListener {
    private final CircuitListManagerActivity activity;

    CircuitListManagerBackClickListener(CircuitListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
