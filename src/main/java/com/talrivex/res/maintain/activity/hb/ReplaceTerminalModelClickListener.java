package com.talrivex.res.maintain.activity.hb;

import android.view.View;

/**
 * Only forwards the clicked view to the presenter's model picker.
 */
class ReplaceTerminalModelClickListener implements View.OnClickListener {
    private final ReplaceTerminalActivity activity;

    ReplaceTerminalModelClickListener(ReplaceTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mReplaceTerminalPresenter.selectModel(view);
    }
}
