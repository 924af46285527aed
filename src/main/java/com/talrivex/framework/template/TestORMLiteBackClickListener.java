/*
 * Sends a click on the title bar's left button to the activity's onBackPressed, leaving the data
 * test screen as the back key would.
 */
package com.talrivex.framework.template;

import android.view.View;

/**
 * 数据保存测试功能节点，返回按钮的响应事件
 *
 */
class TestORMLiteBackClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteBackClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
