/*
 * Opens the type-picker to choose ONT ports, but only once an ONT template is selected. It passes
 * the fragment's total, user and data port counts as separate template extras. The product sub
 * type is fixed at "1", and resultCode and request code are both 20.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class OntPortClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    OntPortClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty template value stops here with a warning toast, so the port counts below are
        // never sent without a template choice.
        if (StringUtil.isEmpty(fragment.mOnttempleteSpinner.getValue())) {
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "请先选择ONT模板！").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.TypeDialogActivity");
            intent.putExtra("templatePortSumSize", fragment.mOntPortSumNum);
            intent.putExtra("templatePortUserSize", fragment.mOntUserPortNum);
            intent.putExtra("templatePortSize", fragment.mOntDataPortNum);
            intent.putExtra("resultCode", 20);
            intent.putExtra("productSubType", "1");
            intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(fragment.mOntPortSpinner.getKeyTag()));
            intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(fragment.mOntPortSpinner.getValueTag()));
            fragment.startActivityForResult(intent, 20);
        }

    }
}
