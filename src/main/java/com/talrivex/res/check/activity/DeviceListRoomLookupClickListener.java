/*
 * Opens the SVO query screen to pick a machine room within the station already chosen, returning
 * the pick for the room spinner under request code 616.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class DeviceListRoomLookupClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final SpinnerSelectView stationSpinner;
    final SpinnerSelectView roomSpinner;

    DeviceListRoomLookupClickListener(DeviceListActivity deviceListActivity,
                                      SpinnerSelectView firstSpinner, SpinnerSelectView secondSpinner) {
        activity = deviceListActivity;
        stationSpinner = firstSpinner;
        roomSpinner = secondSpinner;
    }

    @Override
    public void onClick(View v) {
        // With no station value, e.g. before a station pick, an INFO toast from
        // AlertDialog.makeToast asks for one and no screen opens.
        if (StringUtil.isEmpty(stationSpinner.getValue())) {
            android.widget.Toast toast = AlertDialog.makeToast(activity,
                    AlertDialog.MsgType.INFO, "请先选择所属局站!");
            toast.show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "所属机房");
            intent.putExtra("keyNodeName",
                    StringUtil.asString(roomSpinner.getKeyTag()));
            intent.putExtra("valueNodeName",
                    StringUtil.asString(roomSpinner.getValueTag()));
            intent.putExtra("server",
                    "9.0");
            // operation_type "101003_dialog" and the station's value as station_id are passed
            // unchanged, so the room list is tied to that station.
            intent.putExtra("operation_type",
                    "101003_dialog");
            intent.putExtra("station_id",
                    stationSpinner.getValue());
            // Request code 616 is also used by the model lookup and printed-dialog listeners.
            activity.startActivityForResult(
                    intent, 616);
        }
    }
}
