/*
 * Relays each edit of the select view's second box, valueText, to owner.textChangeListener,
 * pairing the new text with that box's tag as the key. Only onTextChanged acts; the other two
 * hooks are empty.
 */
package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * 第二个编辑框的文本监听器。
 * 
 */
class QrSpinnerSecondTextWatcher implements TextWatcher {
    /**
     * 要关联的下拉选择框。
     */
    final QrSpinnerSelectView owner;

    /**
     * 唯一的构造函数。
     * 
     * @param parent 指定要关联的下拉选择框。
     */
    QrSpinnerSecondTextWatcher(QrSpinnerSelectView parent) {
        owner = parent;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.textChangeListener == null) {
            return;
        }
        // The key comes from valueText's tag, not editText's, which is what lets the listener tell
        // which box changed.
        owner.textChangeListener.onTextChanged(StringUtil.toText(owner.valueText.getTag()),
                StringUtil.toText(s));
    }

}
