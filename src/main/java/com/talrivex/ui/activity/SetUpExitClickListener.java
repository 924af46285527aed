/*
 * Hands the exit tap to mosApp.exitApp on the setup activity instead of finishing the activity
 * itself.
 */
package com.talrivex.ui.activity;

import android.view.View;

class SetUpExitClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpExitClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mosApp.exitApp();
    }
}
