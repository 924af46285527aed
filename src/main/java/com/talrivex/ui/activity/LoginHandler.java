package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The type Login handler.
 */
class LoginHandler extends Handler
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login handler.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginHandler(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // what 0 clears the exit flag. what 1, sent on login success, dismisses the progress
        // dialog. Any other code is ignored.
        if (msg.what == 0)
        {
            MainLoginActivity.isExit = false;
        } else if (msg.what == 1)
        {
            activity.progressDialog.dismiss();
        }
    }
}
