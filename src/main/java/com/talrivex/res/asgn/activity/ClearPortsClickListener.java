package com.talrivex.res.asgn.activity;

import android.view.View;

class ClearPortsClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    ClearPortsClickListener(ResAsgn4FTTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 转待装: the presenter loads the wait reasons and then shows the dialog.
        activity.mPresenter.loadReasons();
    }

}
