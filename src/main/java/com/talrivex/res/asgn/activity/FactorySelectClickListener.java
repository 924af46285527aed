/*
 * Opens the SVOQueryActivity picker, by action name, in ONT factory mode and waits for its result.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;

/**
 * ONT厂商选择
 */
class FactorySelectClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    FactorySelectClickListener(final TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("operationType", "ont_factory_select");
        intent.putExtra("title", "ONT厂商");
        // The spinner's key and value tags are passed trimmed, so the picker receives the same
        // node names the spinner uses.
        intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mOntFactorySpinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mOntFactorySpinner.getValueTag()));
        // The choice comes back through the activity's onActivityResult under request code 574.
        activity.startActivityForResult(intent, 574);
    }

}
