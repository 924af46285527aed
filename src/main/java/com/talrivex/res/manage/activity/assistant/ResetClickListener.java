/*
 * Restarts the address query from scratch: the page number goes back to 0 and the collected
 * address rows are cleared before queryAddress runs.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    ResetClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pageNo = 0;
        activity.addrItems.clear();
        activity.queryAddress();
    }
}
