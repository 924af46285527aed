/*
 * Sends a click on the list screen's back control to the activity's onBackPressed, as the system
 * back key would.
 */
package com.talrivex.framework.template;

import android.view.View;

/**
 * 模版演示功能节点，模版列表更多的功能返回键监听事件
 */
class ListMoreBackClickListener implements View.OnClickListener {
    final ListMoreActivity activity;

    ListMoreBackClickListener(ListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
