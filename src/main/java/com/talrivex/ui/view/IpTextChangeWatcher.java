package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * Reports the whole address of an EditIPText to its listener after any segment changes, keyed by
 * the view's tag.
 */
class IpTextChangeWatcher implements TextWatcher {

    final EditIPText owner;

    IpTextChangeWatcher(EditIPText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.textChangedListener != null) {
            owner.textChangedListener.onTextChanged(StringUtil.toText(owner.getTag()),
                    StringUtil.toText(owner.getValue()));
        }
    }
}
