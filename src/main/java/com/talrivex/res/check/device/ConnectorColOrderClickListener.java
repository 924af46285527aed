/*
 * Opens a dictionary-query dialog for the connector business-type spinner. The dialog is started
 * by action string, and the parameter id and parameter value it receives are fixed extras.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class ConnectorColOrderClickListener implements View.OnClickListener {
    final ModuleAddBatchPage page;
    final SpinnerSelectView spinner;

    ConnectorColOrderClickListener(ModuleAddBatchPage page, SpinnerSelectView spinner) {
        this.page = page;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent startIntent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        startIntent.putExtra("title", "业务类型");
        // The spinner's key and value tags are trimmed and passed as keyNodeName and
        // valueNodeName, the names the dialog is given for its result.
        startIntent.putExtra("keyNodeName", ValueConverter.toTrimmedString(spinner.getKeyTag()));
        startIntent.putExtra("valueNodeName", ValueConverter.toTrimmedString(spinner.getValueTag()));
        startIntent.putExtra("parameterID", "207101");
        startIntent.putExtra("parameterValue", "20180413");
        // Request code 582 is the one ModuleAddBatchPage.onActivityResult handles, writing
        // returned extras into form fields. Unlike the row and side listeners, no resultCode extra
        // is added here.
        page.activity.startActivityForResult(startIntent, 582);

    }
}
