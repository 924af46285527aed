/*
 * Opens the SVOQueryActivity picker in ONT template mode for the factory already chosen, and
 * refuses with a warning toast until a factory has been selected.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * ONT模板选择
 */
class TemplateSelectClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    TemplateSelectClickListener(final TerminalReceiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A blank factory value means no factory has been picked yet; the template query needs it
        // as factory_id, so the picker is not opened.
        if (StringUtil.isBlank(activity.mOntFactorySpinner.getValue())) {
            AlertDialog.makeToast(activity, MsgType.WARN, "请先选择ONT厂商！").show();
        }
        else {
            Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "ONT模板");
            intent.putExtra("factory_id", activity.mOntFactorySpinner.getValue());
            intent.putExtra("operationType", "ont_template_select");
            intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mOntTemplateSpinner.getKeyTag()));
            intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mOntTemplateSpinner.getValueTag()));
            // The chosen template returns to the activity's onActivityResult under request code
            // 576.
            activity.startActivityForResult(intent, 576);
        }
    }

}
