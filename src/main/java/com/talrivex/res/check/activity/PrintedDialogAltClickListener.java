/*
 * Opens a yes/no type picker asking whether the item was printed, bound to one selector view
 * through its key and value tags.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class PrintedDialogAltClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final SpinnerSelectView ptl_dlg;

    PrintedDialogAltClickListener(DeviceListActivity activity, SpinnerSelectView ptl_dlg) {
        this.activity = activity;
        this.ptl_dlg = ptl_dlg;
    }

    @Override
    public void onClick(View v) {
        // The class name is used as an action string, not as an explicit component, so the launch
        // still depends on a matching intent filter.
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        intent.putExtra("title", "是否已打印");
        // R.array.is supplies the options the picker lists.
        intent.putExtra("arrayResId", R.array.is);
        intent.putExtra("keyNodeName", StringUtil.asString(ptl_dlg.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(ptl_dlg.getValueTag()));
        // The same number, 616, goes both in the resultCode extra and as the request code below.
        intent.putExtra("resultCode", 616);
        activity.startActivityForResult(intent, 616);
    }
}
