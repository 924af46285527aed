/*
 * Forwards any click on its view to the held Addr9DetailFragmnetActivity's onBackPressed, so the
 * click acts like the Back key.
 */
package com.talrivex.res.grid.activity;

import android.view.View;

class Addr9BackClickListener implements View.OnClickListener {
    final Addr9DetailFragmnetActivity activity;

    Addr9BackClickListener(Addr9DetailFragmnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
