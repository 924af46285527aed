/*
 * Click handler for choosing the owning machine room on DeviceListActivity. A station must first
 * be chosen in stationView. The handler then opens an SVO query dialog with that station and
 * writes the pick back through nodeView's tags under request code 616.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class OwningStationClickListener implements View.OnClickListener {

    final SpinnerSelectView stationView;
    final DeviceListActivity activity;
    final SpinnerSelectView nodeView;

    OwningStationClickListener(DeviceListActivity deviceListActivity, SpinnerSelectView stationView, SpinnerSelectView nodeView) {
        this.activity = deviceListActivity;
        this.stationView = stationView;
        this.nodeView = nodeView;
    }

    @Override
    public void onClick(View arg0) {
        // An empty station value shows a toast asking the user to pick the station first, and the
        // handler stops before any intent is built.
        if (StringUtil.isEmpty(stationView.getValue())) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "请先选择所属局站!").show();
            return;
        }
        Intent intent = new Intent(
                "com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属机房");
        // 结果赋值相关属性
        intent.putExtra("keyNodeName",
                StringUtil
                        .asString(nodeView
                                .getKeyTag()));
        intent.putExtra("valueNodeName",
                StringUtil
                        .asString(nodeView
                                .getValueTag()));
        // 联动获取数据时使用的参数
        intent.putExtra("server", "9.0");
        intent.putExtra("operation_type",
                "101003_dialog");
        // station_id is read from stationView at click time, so the query always uses the station
        // selected at the moment of the tap.
        intent.putExtra("station_id",
                stationView
                        .getValue());
        // PrintedStatusClickListener also uses request code 616 on DeviceListActivity, so results
        // from both pickers arrive under the same code.
        activity.startActivityForResult(intent,
                616);

    }
}
