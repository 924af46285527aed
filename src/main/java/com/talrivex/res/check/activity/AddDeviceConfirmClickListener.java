/*
 * Click handler whose only job, on any click of its view, is to call showTwoConfirmationDialog on
 * the owning AddDeviceActivity.
 */
package com.talrivex.res.check.activity;

import android.view.View;

/**
 * 确定按钮添加监听
 */
class AddDeviceConfirmClickListener implements View.OnClickListener {

    final AddDeviceActivity activity;

    AddDeviceConfirmClickListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTwoConfirmationDialog();
    }
}
