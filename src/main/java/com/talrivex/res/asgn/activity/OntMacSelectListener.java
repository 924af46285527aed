/*
 * Opens a type-picker dialog listing the fragment's candidate ONT MAC addresses, using the MAC
 * spinner's key and value tags as the node names.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

class OntMacSelectListener
        implements android.view.View.OnClickListener {

    final ResConfirmSXFragment fragment;

    OntMacSelectListener(ResConfirmSXFragment resconfirmsxfragment) {
        fragment = resconfirmsxfragment;
    }

    @Override
    public void onClick(View v) {
        // With no MAC candidates the tap does nothing.
        if (fragment.mOntMacList.size() < 1) {
            return;
        }
        else {
            // The dialog is started through an intent whose action string is the dialog class's
            // full name, not through an explicit component.
            Intent intent = new Intent(TypeDialogActivity.class.getName());
            Bundle bundle = new Bundle();
            bundle.putString("keyNodeName", StringUtil.toText(fragment.mOntMacSpinner.getKeyTag()));
            bundle.putString("valueNodeName", StringUtil.toText(fragment.mOntMacSpinner.getValueTag()));
            bundle.putSerializable("resTypeList", fragment.mOntMacList);
            // The result code placed in the extras (567) differs from the request code (625). The
            // fragment must match its result on 625.
            bundle.putInt("resultCode", 567);
            bundle.putString("title", "MAC\u5730\u5740");
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 625);
            return;
        }

    }
}
