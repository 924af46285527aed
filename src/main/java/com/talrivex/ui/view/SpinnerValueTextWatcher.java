package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * Reports changes of the value text of a SpinnerView to its listener, keyed by that text
 * view's tag.
 */
class SpinnerValueTextWatcher implements TextWatcher {

    final SpinnerView owner;

    SpinnerValueTextWatcher(SpinnerView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.listener != null) {
            owner.listener.onTextChanged(StringUtil.toText(owner.valueView.getTag()), StringUtil.toText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
