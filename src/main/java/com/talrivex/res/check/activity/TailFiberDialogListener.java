/*
 * When a value is chosen in the filter dialog, passes only its text to the presenter's
 * onTextChanged; scope and checkedId are ignored.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.FilterValueCallback;

/**
 * 选择纤芯下拉列表Listener
 */
class TailFiberDialogListener implements FilterValueCallback {
    final TailFiberActivity activity;

    TailFiberDialogListener(TailFiberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChosen(String scope, String text, int checkedId) {
        activity.mPresenter.onTextChanged(text);
    }
}
