package com.talrivex.res.asgn.activity;

import android.view.View;

class RefreshPortsClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    RefreshPortsClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 转FTTH: the presenter changes the access mode; no local state changes.
        activity.mPresenter.modifyAccessMode();
    }

}
