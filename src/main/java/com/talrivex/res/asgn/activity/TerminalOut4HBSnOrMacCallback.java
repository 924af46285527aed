/*
 * Saves each new value of the watched text field through the fragment's save under the fixed key
 * snOrMac, ignoring the key passed in.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.presenter.impl.TextChangeListener;

/**
 * 扫码or输入串号
 */
class TerminalOut4HBSnOrMacCallback implements TextChangeListener {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBSnOrMacCallback(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String key, String value) {
        fragment.save("snOrMac", value);
    }
}
