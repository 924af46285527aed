/*
 * Receives a bound input's key and new text; BasePresenter registers it on each ValueInput.
 */
package com.talrivex.ui.presenter.impl;

public interface TextChangeListener {
    void onTextChanged(String key, String value);
}
