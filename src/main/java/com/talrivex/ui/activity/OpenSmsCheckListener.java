package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开登录短信验证码.
 */
class OpenSmsCheckListener implements View.OnClickListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Open sms check listener.
     *
     * @param mainLoginActivity the main login activity
     */
    OpenSmsCheckListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public void onClick(View v)
    {
        // The class name is used as the intent action, so the target activity must declare an
        // intent filter with exactly that action.
        Intent intent = new Intent(SMSCheckNumberActivity.class.getName());
        this.activity.startActivity(intent);
    }
}
