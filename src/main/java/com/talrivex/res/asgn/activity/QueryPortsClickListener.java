package com.talrivex.res.asgn.activity;

import android.view.View;

class QueryPortsClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    QueryPortsClickListener(final ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 回单: the presenter confirms the resources; this listener keeps no state of its own.
        activity.mPresenter.confirmResource();
    }

}
