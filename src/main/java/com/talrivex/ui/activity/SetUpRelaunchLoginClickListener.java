/*
 * Returns from the setup activity to the login screen through the implicit LOGIN action, with
 * CLEAR_TOP dropping activities above an existing login.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class SetUpRelaunchLoginClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    SetUpRelaunchLoginClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.mainframework.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish only marks the activity to close, so startActivity on the next line still runs
        // from it.
        activity.finish();
        activity.startActivity(intent);
    }
}
