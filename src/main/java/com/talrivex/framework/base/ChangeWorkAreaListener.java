/*
 * Title-bar click handler that starts whichever activity answers the CHANGE_WORK_AREA action,
 * launching it from the owning list screen.
 */
package com.talrivex.framework.base;

import android.content.Intent;
import android.view.View;

/**
 * 切换任务区域
 */

class ChangeWorkAreaListener implements View.OnClickListener {

    final BaseListActivity activity;

    ChangeWorkAreaListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.mos.CHANGE_WORK_AREA");
        activity.startActivity(intent);
    }
}
