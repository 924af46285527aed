/*
 * Forwards every text change of a LabelText to its textChangedListener as a pair of tag and new
 * text, each converted by StringUtil.toText. It fires in onTextChanged, so the listener runs
 * before afterTextChanged.
 */
package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * Reports value changes of a LabelText to its listener, keyed by the LabelText's tag.
 */
class LabelTextWatcher implements TextWatcher {

    final LabelText owner;

    LabelTextWatcher(LabelText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener set, changes are dropped without notice.
        if (owner.textChangedListener != null) {
            owner.textChangedListener.onTextChanged(StringUtil.toText(owner.getTag()), StringUtil.toText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
