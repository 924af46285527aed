package com.talrivex.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 登录按键事件.
 */
class LoginEditorListener implements TextView.OnEditorActionListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login editor listener.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginEditorListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        switch (actionId)
        {
            // Done starts login. Returning false below keeps the editor's default Done behaviour,
            // such as hiding the keyboard.
            case EditorInfo.IME_ACTION_DONE:
                activity.login();
                break;
            default:
                break;
        }
        return false;
    }
}
