/*
 * Mirrors the remember-password toggle into LoginActivity.rememberPassword.
 */
package com.talrivex.framework.activity;

import android.widget.CompoundButton;

/**
 * 记住密码toggle监听器
 */
class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    RememberPasswordListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.rememberPassword = true;
        } else {
            activity.rememberPassword = false;
            // Clearing remember-password also unticks auto-login; AutoLoginListener does the
            // reverse, so these toggles keep auto-login from staying on alone.
            activity.autoLoginCheckBox.setChecked(false);
        }
    }
}
