package com.talrivex.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The type Login key listener.
 */
class LoginKeyListener implements TextView.OnEditorActionListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login key listener.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginKeyListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        switch (actionId)
        {
            // Only the Done action starts login. All other IME actions are left alone.
            case EditorInfo.IME_ACTION_DONE:
                this.activity.login();
                break;
            default:
                break;
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs after login starts.
        return false;
    }

}
