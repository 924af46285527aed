/*
 * Makes the on-screen back button behave like the system back key by calling the activity's
 * onBackPressed on click.
 */
package com.talrivex.ui.activity;

import android.view.View;

class PersonnelBackClickListener implements View.OnClickListener {
    final ConstructionPersonnelActivity activity;

    PersonnelBackClickListener(final ConstructionPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onBackPressed();
    }
}
