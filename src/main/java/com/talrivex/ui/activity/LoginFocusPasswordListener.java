/*
 * When the keyboard's Next action fires on the field this listener is attached to, it moves focus
 * onto the login password field.
 */
package com.talrivex.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 输入法按钮事件.
 */
class LoginFocusPasswordListener implements TextView.OnEditorActionListener
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Login focus password listener.
     *
     * @param mainLoginActivity the main login activity
     */
    LoginFocusPasswordListener(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Any action other than Next is ignored here.
        switch (actionId)
        {
            case EditorInfo.IME_ACTION_NEXT:
                this.activity.mEtPassword.requestFocus();
                this.activity.mEtPassword.requestFocusFromTouch();
                break;
            default:
                break;
        }
        // Returning true marks every action as handled, including the ignored ones, so the
        // keyboard's own handling does not follow.
        return true;
    }

}
