/*
 * Click handler that opens the type-picker dialog for the access-way field. It passes the
 * access-way spinner's trimmed key and value tag names, so the picked entry can be written back to
 * that spinner.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.ValueConverter;

class AccessWayClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    AccessWayClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(fragment.mAccessWaySpinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(fragment.mAccessWaySpinner.getValueTag()));
        // Request code 17 is also sent as the resultCode extra, so the fragment's result handling
        // has to match on this same value.
        intent.putExtra("resultCode", 17);
        fragment.startActivityForResult(intent, 17);
    }
}
