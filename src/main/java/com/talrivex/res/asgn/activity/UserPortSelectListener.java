/*
 * Sends the port type "userPort" to the presenter's port transformation on each click; the
 * listener holds only its activity.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class UserPortSelectListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    UserPortSelectListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.transformPort("userPort");
    }
}
