/*
 * Tells the device panel fragment's presenter to run onLoad whenever the view this listener is
 * bound to is clicked. The clicked view itself is not inspected.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

class DevicePanelActionClickListener implements View.OnClickListener {

    // ----------------------------------------
    // Domain Attributes
    // ----------------------------------------
    final DevicePanel4BigResFragment fragment;

    // ----------------------------------------
    // Class Constructors
    // ----------------------------------------
    DevicePanelActionClickListener(DevicePanel4BigResFragment fragment) {
        this.fragment = fragment;
    }

    // ----------------------------------------
    // Business Accessors
    // ----------------------------------------
    @Override
    public void onClick(View v) {
        // mPresenter is read on every click, so whatever presenter the fragment holds at that
        // moment is used.
        fragment.mPresenter.onLoad();
    }

}
