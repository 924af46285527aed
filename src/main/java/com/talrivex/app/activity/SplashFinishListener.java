/*
 * Finishes SplashActivity whenever the int change callback fires, ignoring the value it receives.
 */
package com.talrivex.app.activity;

import com.talrivex.ui.listener.IntChangeListener;

class SplashFinishListener implements IntChangeListener {

    final SplashActivity activity;

    SplashFinishListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int value) {
        activity.finish();
    }
}
