package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of an EditSearchView while it holds text, and reports each change to
 * its TextCallback.
 */
class EditSearchTextWatcher implements TextWatcher {

    final EditSearchView view;

    EditSearchTextWatcher(EditSearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (view.textChangedListener != null) {
            view.textChangedListener.onTextChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
