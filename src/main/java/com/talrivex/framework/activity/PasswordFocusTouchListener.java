/*
 * Moves focus to the password field on every touch event; returning false leaves the event
 * unconsumed, so the field's normal touch handling still runs.
 */
package com.talrivex.framework.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 密码输入框焦点监听器
 */
class PasswordFocusTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    PasswordFocusTouchListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.passwordInput.requestFocus();
        return false;
    }
}
