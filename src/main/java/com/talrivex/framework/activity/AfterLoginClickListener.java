/*
 * On each click, sends a new LoginRequest built from the username and password currently held by
 * MainActivity, tagged "afterLogin", with the activity passed as its last argument.
 */
package com.talrivex.framework.activity;

import android.view.View;

import com.talrivex.framework.listener.LoginRequest;
import com.talrivex.framework.template.MainActivity;

/**
 * 登录后按钮点击监听器
 */
class AfterLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    AfterLoginClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        LoginRequest request = new LoginRequest(activity.username,
                activity.password, "afterLogin", activity);
        request.execute();
    }
}
