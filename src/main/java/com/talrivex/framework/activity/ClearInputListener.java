/*
 * Same pattern for the password alone: while autoFilled is set, a click empties the password field
 * and clears the flag, so it happens once.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 清空输入框监听器
 */
class ClearInputListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearInputListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoFilled) {
            activity.autoFilled = false;
            activity.passwordInput.setValue("");
        }
    }
}
