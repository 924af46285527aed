/*
 * Back-button handler that forwards every click to TJOpticalToPoActivity.onBackPressed, so the
 * screen's normal back handling runs.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
class TJOpticalToPoBackClickListener implements View.OnClickListener {

    final TJOpticalToPoActivity activity;

    TJOpticalToPoBackClickListener(TJOpticalToPoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
