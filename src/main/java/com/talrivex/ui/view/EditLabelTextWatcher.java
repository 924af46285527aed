/*
 * Forwards each text change of an EditLabelText to a TextChangeListener as the owner's tag plus
 * the new text. The before and after callbacks do nothing, and with no listener nothing is sent.
 */
package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

/**
 * Reports value changes of an EditLabelText to the listener, keyed by the EditLabelText's tag.
 */
class EditLabelTextWatcher implements TextWatcher {

    final EditLabelText owner;
    final TextChangeListener listener;

    EditLabelTextWatcher(EditLabelText owner, TextChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // The tag is read afresh on every change, so a later setTag is picked up; a null tag
            // gives an empty key.
            listener.onTextChanged(StringUtil.toText(owner.getTag()), StringUtil.toText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
