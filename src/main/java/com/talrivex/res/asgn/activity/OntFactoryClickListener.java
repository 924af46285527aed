/*
 * Opens the generic SVO query activity in ont_factory_select mode to choose an ONT vendor,
 * returning under request code 574. A vendor chosen here is required before
 * OntTemplateClickListener will open the template picker.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;

class OntFactoryClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    OntFactoryClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("operationType", "ont_factory_select");
        intent.putExtra("title", "ONT厂商");
        intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(fragment.mOntFactorySpinner.getKeyTag()));
        intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(fragment.mOntFactorySpinner.getValueTag()));
        fragment.startActivityForResult(intent, 574);
    }
}
