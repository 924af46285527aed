/*
 * Routes a click on the view to the address-query activity's onBackPressed, so it acts like the
 * system back key.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    BackClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
