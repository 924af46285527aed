package com.talrivex.res.check.fragment;

import android.view.View;

/**
 * 编辑: each click switches the circuit form between read-only and editable.
 */
class EditToggleListener implements View.OnClickListener {
    final CircuitBasicFragment fragment;
    private boolean editable = false;

    EditToggleListener(CircuitBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        editable = !editable;
        fragment.setEditable(editable);
    }
}
