/*
 * Shows SplashActivity's job-number verification failure message whenever the int change callback
 * fires; the value itself is ignored.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class SplashJobNumberErrorListener implements IntChangeListener {

    final SplashActivity activity;

    SplashJobNumberErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.showError("工号验证失败！");
    }
}
