/*
 * Click handler that opens a dictionary picker dialog so the user can choose a device status for a
 * SpinnerSelectView on DeviceListActivity. The result comes back with request code 615.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceStatusClickListener implements View.OnClickListener {

    final SpinnerSelectView view;

    final DeviceListActivity activity;

    DeviceStatusClickListener(DeviceListActivity deviceListActivity, SpinnerSelectView view) {
        this.activity = deviceListActivity;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        // The picker is started by an implicit action string, so it opens only if some activity
        // declares that action in its intent filter.
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "设备状态");
        // 结果赋值相关属性
        intent.putExtra("keyNodeName",
                StringUtil
                        .asString(view
                                .getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil
                        .asString(view
                                .getValueTag()));
        // 联动获取数据时使用的参数
        intent.putExtra("parameterID",
                activity.subType);
        intent.putExtra(
                "parameterValue",
                "10009");
        activity.startActivityForResult(intent,
                615);
    }
}
