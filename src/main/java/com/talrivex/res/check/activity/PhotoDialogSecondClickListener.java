/*
 * Opens a yes/no type picker asking whether a photo was taken, bound to one selector view through
 * its key and value tags.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class PhotoDialogSecondClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    final SpinnerSelectView pht_dlg;

    PhotoDialogSecondClickListener(DeviceListActivity activity, SpinnerSelectView pht_dlg) {
        this.activity = activity;
        this.pht_dlg = pht_dlg;
    }

    @Override
    public void onClick(View v) {
        // The class name is used as an action string, not as an explicit component, so the launch
        // still depends on a matching intent filter.
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        intent.putExtra("title", "是否已拍照");
        // R.array.is supplies the options the picker lists.
        intent.putExtra("arrayResId", R.array.is);
        intent.putExtra("keyNodeName", StringUtil.asString(pht_dlg.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(pht_dlg.getValueTag()));
        // The same number, 615, goes both in the resultCode extra and as the request code below,
        // so the two must be changed together.
        intent.putExtra("resultCode", 615);
        activity.startActivityForResult(intent, 615);
    }
}
