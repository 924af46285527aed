package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of a FilterSearchView while it holds text, and passes each change to
 * its SearchTextCallback.
 */
class FilterTextWatcher implements TextWatcher {

    final FilterSearchView searchView;

    FilterTextWatcher(FilterSearchView view) {
        searchView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchView.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (searchView.filterListener != null) {
            searchView.filterListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
