/*
 * Handles clicks on a spinner by opening the dictionary query dialog, named by its action string,
 * with a title and the fixed parameter ID and value pair 207101 and 2060014. The spinner's key and
 * value tags go along as node names, and the owner page's activity starts the dialog for a result.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class BusinessStatusClickListener implements View.OnClickListener {
    final ConnectorEditPage owner;
    final SpinnerSelectView spinner;

    BusinessStatusClickListener(ConnectorEditPage owner,
                                SpinnerSelectView spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务状态");
        intent.putExtra("keyNodeName", StringUtil.valueOf(this.spinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(this.spinner.getValueTag()));
        intent.putExtra("parameterID", "207101");
        intent.putExtra("parameterValue", "2060014");
        this.owner.activity.startActivityForResult(intent, 582);
    }
}
