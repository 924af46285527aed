package com.talrivex.res.maintain.activity.hb;

import android.view.View;

/**
 * Only forwards the clicked view to the presenter's factory picker.
 */
class ReplaceTerminalFactoryClickListener implements View.OnClickListener {
    private final ReplaceTerminalActivity activity;

    ReplaceTerminalFactoryClickListener(ReplaceTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mReplaceTerminalPresenter.selectFactory(view);
    }
}
