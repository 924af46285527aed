/*
 * Click listener that hands every click on its view to the host activity's back-press handling, so
 * the button acts like the system back key.
 */
package com.talrivex.ui.activity;

import android.view.View;

class AddUpdateBackListener implements View.OnClickListener {

    /**
     * 宿主Activity
     */
    private final AddUpdateOrder4SXFragmentActivity activity;

    AddUpdateBackListener(AddUpdateOrder4SXFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
