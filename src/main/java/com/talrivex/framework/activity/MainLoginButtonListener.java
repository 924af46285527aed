/*
 * Routes a click on the login button to the activity's login(), which sends the request.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 登录按钮点击监听器
 */
class MainLoginButtonListener implements View.OnClickListener {
    final MainLoginActivity activity;

    MainLoginButtonListener(MainLoginActivity mainLoginActivity) {
        activity = mainLoginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}
