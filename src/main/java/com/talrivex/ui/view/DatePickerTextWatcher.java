/*
 * Forwards each text change of a DatePickerView to a TextChangeListener as the view's tag plus the
 * new text. The before and after callbacks do nothing, and with no listener nothing is sent.
 */
package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.StringUtil;

/**
 * Reports date changes of a DatePickerView to the listener, keyed by the view's tag.
 */
class DatePickerTextWatcher implements TextWatcher {

    final DatePickerView owner;
    final TextChangeListener listener;

    DatePickerTextWatcher(DatePickerView owner, TextChangeListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // The tag is read at each change, so a later setTag is picked up; a null tag gives an
            // empty key.
            listener.onTextChanged(StringUtil.toText(owner.getTag()), StringUtil.toText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
