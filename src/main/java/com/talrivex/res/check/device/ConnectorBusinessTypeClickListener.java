/*
 * Opens the dictionary query dialog when the bound spinner is clicked. It sends the spinner's key
 * and value tags, passed through StringUtil.toText, as node names, together with parameter ID
 * 207101 and value 20180413.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.util.StringUtil;
import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class ConnectorBusinessTypeClickListener implements View.OnClickListener {
    final ConnectorEditPage owner;
    final SpinnerSelectView spinner;

    ConnectorBusinessTypeClickListener(ConnectorEditPage owner,
                               SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务类型");
        intent.putExtra("keyNodeName", StringUtil.toText(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toText(this.spinner.getValueTag()));
        intent.putExtra("parameterID", "207101");
        intent.putExtra("parameterValue", "20180413");
        // Request code 582 is shared with the business status, maintenance status and port type
        // listeners, so the result handler cannot tell them apart by code alone.
        this.owner.activity.startActivityForResult(intent, 582);
    }
}
