/*
 * Opens the dictionary dialog for business status (业务状态) by its action name. It passes the
 * spinner's key and value tags as node names, along with a fixed parameterID and parameterValue
 * pair.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class BusiStsClickListener implements View.OnClickListener {
    final SpinnerSelectView spinner;
    final ModuleEditFragment owner;

    BusiStsClickListener(ModuleEditFragment owner, SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务状态");
        intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
        intent.putExtra("parameterID", "208401");
        intent.putExtra("parameterValue", "50600248");
        // The request goes through the owner's activity, not the fragment, so the reply arrives in
        // the activity's onActivityResult under code 582.
        this.owner.activity.startActivityForResult(intent, 582);
    }
}
