/*
 * Login button listener that hands every click to LoginActivity.login without any checks of its
 * own.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 登录按钮点击监听器
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
