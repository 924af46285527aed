/*
 * Reports each edit of the select view's first box, editText, to owner.listener, passing that
 * box's tag as the key and the new text as the value. The other two TextWatcher hooks do nothing.
 */
package com.talrivex.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

/**
 * 第一个编辑框的文本监听器。
 * 
 */
class SpinnerFirstTextWatcher implements TextWatcher {
    /**
     * 要关联的下拉选择框。
     */
    final SpinnerSelectView owner;

    /**
     * 唯一的构造函数。
     * 
     * @param parent 指定要关联的下拉选择框。
     */
    SpinnerFirstTextWatcher(SpinnerSelectView parent) {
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
        // With no listener set, the edit is dropped and not replayed later.
        if (owner.listener == null) {
            return;
        }
       
        owner.listener.onTextChanged(StringUtil.toText(owner.editText.getTag()),
                StringUtil.toText(s));
    }

}
