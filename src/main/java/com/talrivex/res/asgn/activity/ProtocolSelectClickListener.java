/*
 * Opens the dictionary query dialog, by action name, to pick the device's supported protocol from
 * dictionary category 1500057.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;

/**
 * 协议选择
 */
class ProtocolSelectClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    ProtocolSelectClickListener(final TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent =  new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        intent.putExtra("title", "设备支持协议");
        intent.putExtra("categoryId", "1500057");
        intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mOntProtocolSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mOntProtocolSpinner.getValueTag()));
        // The chosen protocol returns to the activity's onActivityResult under request code 577,
        // with the spinner's trimmed key and value tags passed along above.
        activity.startActivityForResult(intent, 577);
    }

}
