/*
 * Sends a tap to the back handling of the activity held by the given completion listener, so the
 * tap acts like the system back key.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class OutActivityBackClickListener implements View.OnClickListener {

    final ContactResultCompleteListener holder;

    OutActivityBackClickListener(ContactResultCompleteListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.onBackPressed();
    }
}
