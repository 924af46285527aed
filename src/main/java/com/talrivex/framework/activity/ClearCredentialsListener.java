/*
 * Clears both the username and password fields on click, but only while autoFilled is set; the
 * flag is reset, so later clicks keep typed text.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 清空凭证信息监听器
 */
class ClearCredentialsListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearCredentialsListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoFilled) {
            activity.autoFilled = false;
            activity.usernameInput.setValue("");
            activity.passwordInput.setValue("");
        }
    }
}
