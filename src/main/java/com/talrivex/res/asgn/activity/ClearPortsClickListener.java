package com.talrivex.res.asgn.activity;

import android.view.View;

class ClearPortsClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    ClearPortsClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing is left to the presenter; nothing else happens here.
        activity.mPresenter.clearPorts();
    }

}
