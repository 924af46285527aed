/*
 * Click handler that opens TypeDialogActivity through its class-name action so the user can set
 * the printed field of a SpinnerSelectView on DeviceListActivity. It uses the same option array as
 * the photo picker.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.check.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class PrintedStatusClickListener implements View.OnClickListener {

    final SpinnerSelectView view;
    final DeviceListActivity activity;

    PrintedStatusClickListener(DeviceListActivity deviceListActivity, SpinnerSelectView view) {
        this.activity = deviceListActivity;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(
                TypeDialogActivity.class
                        .getName());
        intent.putExtra("title", "是否已打印");
        // 初始化值
        intent.putExtra("arrayResId",
                R.array.is);
        // 结果赋值相关属性
        intent.putExtra("keyNodeName",
                StringUtil
                        .asString(view
                                .getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil
                        .asString(view
                                .getValueTag()));
        // 616 is sent as the resultCode extra and also as the request code.
        // OwningStationClickListener also uses 616 on this activity, so both results arrive under
        // that code.
        intent.putExtra("resultCode", 616);
        activity.startActivityForResult(intent,
                616);
    }
}
