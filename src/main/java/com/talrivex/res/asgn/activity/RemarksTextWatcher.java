package com.talrivex.res.asgn.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the activity's remarks in step with the return dialog's remarks field, so that the
 * woFailReturn requests send what the user typed.
 */
class RemarksTextWatcher implements TextWatcher {
    final ObdAsgnFragmentActivity activity;

    RemarksTextWatcher(ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.remarks = s.toString();
    }
}
