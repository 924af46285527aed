/*
 * Click listener for the title bar's left button; it forwards the tap to the list-query activity's
 * onBackPressed.
 */
package com.talrivex.ui.base;

import android.view.View;

class ListQueryBackClickListener implements View.OnClickListener {
    final ListQueryActivity activity;

    ListQueryBackClickListener(ListQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
