/*
 * Shows TypeDialogActivity as a picker for whether the label was printed, with choices from
 * R.array.is, and returns the pick for the given spinner under request code 616.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListPrintedDialogClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView spinner;

    DeviceListPrintedDialogClickListener(
            DeviceListActivity deviceListActivity, SpinnerSelectView isPrintedSpinner) {
        activity = deviceListActivity;
        spinner = isPrintedSpinner;
    }

    @Override
    public void onClick(View v) {
        // The action is the dialog class's full name, so it resolves only if that activity
        // declares it.
        Intent intent = new Intent(TypeDialogActivity.class.getName());

        intent.putExtra("title", "是否已打印");
        intent.putExtra("arrayResId", R.array.is);
        intent.putExtra("keyNodeName",
                StringUtil.asString(spinner.getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil.asString(spinner.getValueTag()));
        // 616 goes in both as the resultCode extra and as the request code; the model and room
        // lookups also use 616.
        intent.putExtra("resultCode",
                616);
        activity.startActivityForResult(intent,
                616);
    }
}
