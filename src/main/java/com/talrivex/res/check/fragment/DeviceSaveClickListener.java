package com.talrivex.res.check.fragment;

import android.view.View;

/**
 * The footer's middle button (编辑 or 保存): the main presenter acts on its current mode.
 */
class DeviceSaveClickListener implements View.OnClickListener {
    final DeviceDetailFragment fragment;

    DeviceSaveClickListener(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mGeneralDevicePresenter.handleAction();
    }
}
