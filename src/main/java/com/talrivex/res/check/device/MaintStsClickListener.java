/*
 * Opens the dictionary dialog for maintenance status, with the spinner's key and value tags as
 * node names. It is started by action name from the owner's activity.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

// 维护状态
class MaintStsClickListener implements View.OnClickListener {
    final SpinnerSelectView spinner;
    final ModuleEditFragment owner;

    MaintStsClickListener(ModuleEditFragment owner, SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is reached by an implicit intent, so this action string must match the one
        // the dialog activity declares.
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "维护状态");
        intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
        // Only the title and parameterValue differ from BusiStsClickListener; parameterID 208401
        // is shared.
        intent.putExtra("parameterID", "208401");
        intent.putExtra("parameterValue", "50600246");
        // Uses the same code 582 as BusiStsClickListener, so the result is matched by the
        // spinner's key and value tags.
        this.owner.activity.startActivityForResult(intent, 582);
    }
}
