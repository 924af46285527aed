/*
 * On click, reads the activity's username and password fields as they are at that moment and
 * executes a LoginRequest naming afterLogin and the activity.
 */
package com.talrivex.framework.template;

import android.view.View;

import com.talrivex.framework.listener.LoginRequest;

/**
 * 模版演示功能节点，登录按钮的点击事件监听类
 */
class MainLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoginRequest(activity.username, activity.password, "afterLogin", activity)
                .execute();
    }
}
