/*
 * Sends the port type "AUPort" to the presenter's port transformation on each click; the listener
 * holds only its activity.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class AUPortSelectListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    AUPortSelectListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.transformPort("AUPort");
    }
}
