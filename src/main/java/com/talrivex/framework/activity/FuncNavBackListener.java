/*
 * Back-button listener for the function navigation screen; each click goes to the activity's
 * onBackPressed.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 功能导航界面点击返回键监听器
 */
class FuncNavBackListener implements View.OnClickListener {
    final FuncNavActivity activity;

    FuncNavBackListener(FuncNavActivity funcNavActivity) {
        activity = funcNavActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
