/*
 * Opens the SVO query activity in ont_template_select mode, limited to the chosen ONT vendor sent
 * as factory_id, and returns under request code 576. Together with the vendor and port listeners
 * this forms a chain: vendor first, then template, then ports.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class OntTemplateClickListener implements View.OnClickListener {
    final ResConfirmSXFragment fragment;

    OntTemplateClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a vendor only a warning toast is shown. The same vendor value is then sent as
        // factory_id, so this check keeps that extra from being empty.
        if (StringUtil.isEmpty(fragment.mOntFactorySpinner.getValue())) {
            AlertDialog.makeToast(fragment.mActivity, AlertDialog.MsgType.WARN, "请先选择ONT厂商！").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "ONT模板");
            intent.putExtra("factory_id", fragment.mOntFactorySpinner.getValue());
            intent.putExtra("operationType", "ont_template_select");
            intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(fragment.mOnttempleteSpinner.getKeyTag()));
            intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(fragment.mOnttempleteSpinner.getValueTag()));
            fragment.startActivityForResult(intent, 576);
        }

    }
}
