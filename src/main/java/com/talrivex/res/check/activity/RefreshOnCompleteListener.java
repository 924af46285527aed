/*
 * Load-complete callback that has DevicePanel4BigResActivity's presenter call loadData whenever a
 * load finishes. It ignores the result code and data it receives.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class RefreshOnCompleteListener implements
        OnLoadCompleteListener {

    final DevicePanel4BigResActivity activity;

    RefreshOnCompleteListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void complete(int resultCode, Object data) {
        activity.mPresenter.loadData();
    }

}
