package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of WelcomeActivity: what 1, sent on a successful staff login, dismisses the progress
 * dialog. Any other code is ignored.
 */
class InitHandler extends Handler
{
    private final WelcomeActivity activity;

    InitHandler(WelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 1)
        {
            activity.progressDialog.dismiss();
        }
    }
}
