/*
 * Makes the back control behave like the system back button by calling the activity's
 * onBackPressed.
 */
package com.talrivex.ui.activity;

import android.view.View;

class OnuPortBackClickListener implements View.OnClickListener {
    final OnuPortInfoActivity activity;

    OnuPortBackClickListener(OnuPortInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
