package com.talrivex.ui.activity;

import android.view.View;

/**
 * 登录按钮点击事件.
 */
class LoginButtonListener implements View.OnClickListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login button listener.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginButtonListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public void onClick(View v)
    {
        // This is the same entry point as the keyboard's Done action, so both ways of logging in
        // behave identically.
        this.activity.login();
    }
}
