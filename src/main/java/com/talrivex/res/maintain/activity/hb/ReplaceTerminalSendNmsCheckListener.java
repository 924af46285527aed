/*
 * Copies a checkbox's state into the replace-terminal presenter. Each change sets the presenter's
 * send-NMS flag to the new checked value.
 */
package com.talrivex.res.maintain.activity.hb;

import android.widget.CompoundButton;

class ReplaceTerminalSendNmsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ReplaceTerminalActivity activity;

    ReplaceTerminalSendNmsCheckListener(ReplaceTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mReplaceTerminalPresenter.setSendNms(isChecked);
    }
}
