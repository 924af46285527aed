/*
 * Passes each key and value from a bound input to its presenter's putExtra.
 */
package com.talrivex.ui.presenter.impl;

class TextChangeForwarder implements TextChangeListener {
    final BasePresenter owner;

    TextChangeForwarder(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(String key, String value) {
        owner.putExtra(key, value);
    }
}
