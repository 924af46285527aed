/*
 * Routes a click on the back control through the activity's onBackPressed, so it behaves like the
 * system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    BackClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
};
