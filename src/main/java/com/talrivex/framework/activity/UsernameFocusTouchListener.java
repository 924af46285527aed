/*
 * Moves focus to the username field on every touch; returning false leaves the event unconsumed,
 * so normal touch handling still runs.
 */
package com.talrivex.framework.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 用户名输入框焦点监听器
 */
class UsernameFocusTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    UsernameFocusTouchListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.usernameInput.requestFocus();
        return false;
    }
}
