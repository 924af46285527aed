/*
 * Watches text changes and resets the PON name field. It empties the field, stops it from taking
 * focus and puts the presenter back in mode 5.
 */
package com.talrivex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;

class PonNameTextWatcher implements TextWatcher {
    final DeviceListManagerActivity activity;

    PonNameTextWatcher(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * afterTextChanged and beforeTextChanged are left empty; only onTextChanged acts.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int start, int before,
                              int count) {
        // A reset happens when the new text is null or empty, or when etPonName trims to non-empty
        // text. For example, "P1" in etPonName is cleared, while text that trims to empty is kept.
        if (arg0 == null
                || arg0.length() == 0
                || !StringUtil.isEmpty(StringUtil.getTrimmedText(activity.etPonName
                .getText()))) {
            activity.etPonName.setText("");
            activity.etPonName.setFocusable(false);
            activity.etPonName.setFocusableInTouchMode(false);
            activity.mPresenter.setMode(5);
        }
    }
}
