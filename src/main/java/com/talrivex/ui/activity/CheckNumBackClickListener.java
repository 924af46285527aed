/*
 * Click handler on the verification-code login screen that forwards to the activity's
 * onBackPressed(), matching the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CheckNumBackClickListener implements View.OnClickListener {
    final CheckNumLoginActivity activity;

    CheckNumBackClickListener(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
