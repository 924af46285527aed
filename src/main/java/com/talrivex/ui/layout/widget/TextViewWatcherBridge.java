/*
 * Forwards each text change of a TextView4C to its textChangeListener as the view's tag and the
 * new text, both made strings by StringUtil.toText.
 */
package com.talrivex.ui.layout.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * Passes text changes of a TextView4C to its TextChangeListener, keyed by the view's tag.
 */
class TextViewWatcherBridge implements TextWatcher {

    final TextView4C owner;

    TextViewWatcherBridge(TextView4C owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The listener is read on every change, so setting or clearing it later takes effect at
        // once; with none set, changes are dropped.
        if (owner.textChangeListener != null) {
            owner.textChangeListener.onTextChanged(StringUtil.toText(owner.getTag()), StringUtil.toText(s));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
