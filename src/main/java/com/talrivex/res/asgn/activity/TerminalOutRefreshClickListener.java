package com.talrivex.res.asgn.activity;

import android.view.View;

class TerminalOutRefreshClickListener implements View.OnClickListener {

    final TerminalOutActivity activity;

    TerminalOutRefreshClickListener(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click opens the presenter's resource type picker, not a query.
        activity.mPresenter.onDone();
    }
}
