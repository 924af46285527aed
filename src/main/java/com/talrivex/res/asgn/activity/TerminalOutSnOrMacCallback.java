/*
 * Passes each new value of the watched field to the presenter under the fixed key snOrMac,
 * ignoring the key the callback receives.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

class TerminalOutSnOrMacCallback implements TextChangeListener {

    final TerminalOutActivity activity;

    TerminalOutSnOrMacCallback(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String key, String value) {
        activity.mPresenter.onResult("snOrMac", value);
    }
}
