/*
 * Shows the retry message for failed verification and finishes SplashActivity whenever the int
 * change callback fires, ignoring its value.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class SplashTokenErrorListener implements IntChangeListener {

    final SplashActivity activity;

    SplashTokenErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.showError("获取验证信息失败，请重新尝试！");
        activity.finish();
    }
}
