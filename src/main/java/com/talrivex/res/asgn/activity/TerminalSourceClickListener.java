/*
 * Click handler that opens the dictionary query dialog to pick a terminal source. It names the
 * category, the remote service and method to call, and the node names for the chosen key and
 * value.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class TerminalSourceClickListener implements View.OnClickListener {

    TerminalSourceClickListener(ResConfirm4HBFragment fragment, SpinnerSelectView spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    final ResConfirm4HBFragment fragment;
    final SpinnerSelectView spinner;

    @Override
    public void onClick(View v) {
        // Records the tag of the tapped spinner in the fragment's shared flag field before
        // launching.
        fragment.flag = StringUtil.asString(spinner.getTag());
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
        intent.putExtra("title", "终端来源");
        intent.putExtra("categoryId", "2018031301");
        intent.putExtra("serverName", "rms90Itf2MosService");
        intent.putExtra("methodName", "queryDictionaryByParameter");
        // The key and value node names come from the fragment's terminal source spinner, not from
        // the spinner held by this listener.
        intent.putExtra("keyNodeName",
                ValueConverter.toTrimmedString(fragment.mResOrigin.getKeyTag()));
        intent.putExtra("valueNodeName",
                ValueConverter.toTrimmedString(fragment.mResOrigin.getValueTag()));
        // The result returns to the fragment under request code 582.
        fragment.startActivityForResult(intent, 582);
    }
}
