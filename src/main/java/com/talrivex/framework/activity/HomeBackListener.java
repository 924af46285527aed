/*
 * Back-button listener for the home screen, forwarding every click to the activity's
 * onBackPressed.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 主页界面点击返回键监听器
 */
class HomeBackListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBackListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
