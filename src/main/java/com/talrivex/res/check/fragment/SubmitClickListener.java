/*
 * Forwards each click to the presenter's submit, reading the fragment's presenter field at click
 * time rather than when the listener is built.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

/**
 * 保存: submits the inspection through the presenter.
 */
class SubmitClickListener implements View.OnClickListener {
    final DeviceInspectFragment fragment;

    SubmitClickListener(DeviceInspectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDeviceInspectFragmentPresenter.submit();
    }
}
