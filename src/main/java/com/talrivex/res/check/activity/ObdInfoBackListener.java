/*
 * Click handler that forwards a tap to ObdInfoActivity's onBackPressed.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 返回监听器
 */
class ObdInfoBackListener implements View.OnClickListener {

    final ObdInfoActivity activity;

    ObdInfoBackListener(ObdInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
