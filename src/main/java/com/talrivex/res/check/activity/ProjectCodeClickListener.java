/*
 * Click handler that opens a table-based combo query screen by implicit action to choose the
 * owning project code on DeviceListActivity. The choice is written back through the spinner's key
 * and value tags and returns under request code 520.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ProjectCodeClickListener implements View.OnClickListener {

    final SpinnerSelectView view;
    final DeviceListActivity activity;

    ProjectCodeClickListener(DeviceListActivity deviceListActivity, SpinnerSelectView view) {
        this.activity = deviceListActivity;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.ComboByTableQueryActivity");
        // This picker reads its title from the titleName extra, while the other pickers here use
        // title.
        intent.putExtra("titleName", "所属工程编码");
        // 结果赋值相关属性
        intent.putExtra("keyNodeName",
                StringUtil
                        .asString(view
                                .getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .asString(view
                        .getValueTag()));
        activity.startActivityForResult(intent,
                520);
    }
}
