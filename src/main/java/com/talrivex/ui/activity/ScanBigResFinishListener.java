/*
 * Closes the scan activity whenever the watched int value changes, ignoring the state that was
 * reported.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.listener.IntChangeListener;

class ScanBigResFinishListener implements IntChangeListener {
    final ScanActivity activity;

    ScanBigResFinishListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(int state) {
        activity.finish();
    }
}
