/*
 * Opens the same device type picker as ResSpecClickListener, with its own title and resType
 * "TYPE", and waits for a result under request code 615.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ResTypeClickListener implements View.OnClickListener {
    final QrCodeCheckFilterPresenter owner;
    final SpinnerSelectView typeSpinner;

    ResTypeClickListener(QrCodeCheckFilterPresenter owner, SpinnerSelectView typeSpinner) {
        this.owner = owner;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        Intent intent = new Intent("com.talrivex.ui.activity.DeviceTypeQueryBy90DialogActivity");
        intent.putExtra("title", "资源类型");
        intent.putExtra("keyNodeName", StringUtil.valueOf(this.typeSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(this.typeSpinner.getValueTag()));
        // Code 615 has no case in QrCodeCheckFilterPresenter.onActivityResult, so the pick reaches
        // the page only through the name-based copy of the returned extras.
        intent.putExtra("resType", "TYPE");
        owner.activity.startActivityForResult(intent, 615);
    }
}
