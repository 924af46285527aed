/*
 * On each touch, selects all text in the login input, except when suppressSelectAll is set: that
 * one touch only clears the flag and leaves the selection alone.
 */
package com.talrivex.framework.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框点击全选监听器
 */
class SelectAllTouchListener implements View.OnTouchListener {
    final MainLoginActivity activity;

    SelectAllTouchListener(MainLoginActivity mainLoginActivity) {
        activity = mainLoginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.suppressSelectAll) {
            activity.suppressSelectAll = false;
            // 这里boolean返回false，系统自行执行onclick处理，也会弹出键盘
        } else {
            activity.inputField.selectAll();
        }
        return false;
    }
}
