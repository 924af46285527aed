/*
 * Reports each new value of the watched field to the presenter. The value is keyed by the spNum
 * view's key tag rather than by the key the callback receives.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

class TerminalOutNumSelectCallback implements TextChangeListener {

    final TerminalOutActivity activity;

    TerminalOutNumSelectCallback(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String key, String value) {
        activity.mPresenter.onResult(StringUtil.asString(activity.spNum.getKeyTag()), value);
    }
}
