/*
 * Click handler on the combo query screen that forwards to the activity's onBackPressed(),
 * matching the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class ComboBackClickListener implements View.OnClickListener {
    final ComboByTableQueryActivity activity;

    ComboBackClickListener(ComboByTableQueryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
