package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete icon of a QrScanSearchView while it holds text, and reports each change to
 * its InputCallback.
 */
class SearchTextWatcher implements TextWatcher {

    final QrScanSearchView view;

    SearchTextWatcher(QrScanSearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.deleteImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (view.textChangedListener != null) {
            view.textChangedListener.onInput(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
