package com.talrivex.res.asgn.activity;

import android.view.View;

class RefreshPortsClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    RefreshPortsClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Refresh is delegated to the presenter; no local state changes.
        activity.mPresenter.refreshPorts();
    }

}
