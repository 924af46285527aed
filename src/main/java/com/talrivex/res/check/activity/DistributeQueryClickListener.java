/*
 * Opens the dictionary dialog for the mSpvDistribute spinner on OBDDilatationActivity.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.DictionaryQueryDialogActivity;
import com.talrivex.ui.util.StringUtil;

class DistributeQueryClickListener implements View.OnClickListener {
    final OBDDilatationActivity activity;

    DistributeQueryClickListener(OBDDilatationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DictionaryQueryDialogActivity.class);
        intent.putExtra("title", "配比");
        // Category 1500053 selects the dictionary list, and the spinner's key and value tags tell
        // the dialog which node names to use.
        intent.putExtra("categoryId", "1500053");
        intent.putExtra("resultCode", -1);
        intent.putExtra("keyNodeName", StringUtil.valueOf(activity.mSpvDistribute.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(activity.mSpvDistribute.getValueTag()));
        // The choice comes back through onActivityResult with request code 615.
        activity.startActivityForResult(intent, 615);
    }
}
