package com.talrivex.ui.presenter.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * Forwards edits of a plain text view into the presenter's params, keyed by the view's tag.
 */
class ViewTextWatcher implements TextWatcher {
    final BarCodeBindFragment owner;
    final View view;

    ViewTextWatcher(BarCodeBindFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.putExtra(StringUtil.toText(view.getTag()), StringUtil.toText(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
