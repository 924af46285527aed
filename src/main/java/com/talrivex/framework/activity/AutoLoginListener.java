/*
 * Mirrors the auto-login toggle into LoginActivity.autoLogin.
 */
package com.talrivex.framework.activity;

import android.widget.CompoundButton;

/**
 * 自动登录toggle监听器
 */
class AutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    AutoLoginListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.autoLogin = true;
            // Turning auto-login on also ticks the remember-password box; RememberPasswordListener
            // unticks auto-login when that box is cleared, so the two toggles stay linked.
            activity.rememberPasswordCheckBox.setChecked(true);
        } else {
            activity.autoLogin = false;
        }
    }
}
