package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

/**
 * Ignores every value passed to onChanged. The DeviceFormPage it holds is never used.
 */
class ListNoOpListener implements IntChangeListener {
    final DeviceFormPage owner;

    ListNoOpListener(DeviceFormPage owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(int value) {
    }
}
