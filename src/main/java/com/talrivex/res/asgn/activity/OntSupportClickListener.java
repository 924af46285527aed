/*
 * Opens the dictionary query dialog for the device support-protocol field, with the fixed category
 * id 1500057. It passes the ONT support spinner's trimmed key and value tag names for the
 * write-back, and the choice returns under request code 577.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;

class OntSupportClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    OntSupportClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        intent.putExtra("title", "设备支持协议");
        intent.putExtra("categoryId", "1500057");
        intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(fragment.mOntSupportSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(fragment.mOntSupportSpinner.getValueTag()));
        fragment.startActivityForResult(intent, 577);
    }
}
