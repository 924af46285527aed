/*
 * Reports each new value of the watched field to the presenter. The value is keyed by the spSoNbr
 * view's key tag instead of the key passed to the callback.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

class TerminalOutSoNbrSelectCallback implements TextChangeListener {

    final TerminalOutActivity activity;

    TerminalOutSoNbrSelectCallback(TerminalOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String key, String value) {
        activity.mPresenter.onResult(StringUtil.asString(activity.spSoNbr.getKeyTag()), value);
    }
}
