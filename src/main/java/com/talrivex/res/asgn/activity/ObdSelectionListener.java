/*
 * Reacts to a text change from ResConfirmSXFragment's OBD spinner by starting a terminal query for
 * the new value.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

class ObdSelectionListener implements TextChangeListener {

    final ResConfirmSXFragment fragment;

    ObdSelectionListener(ResConfirmSXFragment resconfirmsxfragment) {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onTextChanged(String key, String value) {
        // Three conditions each end the call without a query: the key is not the spinner's value
        // tag, the new value is empty, or the fragment's hasIPTV is empty.
        if (!fragment.mObdSpinner.getValueTag().equals(key) || StringUtil.isEmpty(value) || StringUtil.isEmpty(fragment.hasIPTV)) {
            return;
        }
        else {
            fragment.terminalQuery(value);
            return;
        }
    }
}
