/*
 * Passes each text change from a filter input to AddressSelectActivity.keyFilter as a String, so
 * filtering runs on every edit.
 */
package com.talrivex.res.grid.activity;

import com.talrivex.ui.view.TextCallback;

class AddressSelectFilterListener implements TextCallback {
    final AddressSelectActivity activity;

    AddressSelectFilterListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text) {
        activity.keyFilter(text.toString());
    }
}
