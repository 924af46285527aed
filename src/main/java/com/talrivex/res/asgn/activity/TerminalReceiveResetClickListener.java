/*
 * On tap, calls the presenter's submit. This is the same call the submit button makes for the IPTV
 * and router layouts.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

class TerminalReceiveResetClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;

    TerminalReceiveResetClickListener(TerminalReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mTerminalReceivePresenter.submit();
    }
}
