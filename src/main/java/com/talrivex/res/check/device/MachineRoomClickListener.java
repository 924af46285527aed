/*
 * Opens the machine-room picker, which depends on the station already chosen: the station
 * spinner's value is sent as station_id, together with the room spinner's key and value tags.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class MachineRoomClickListener implements View.OnClickListener {
    final DeviceEditFragment host;
    final SpinnerSelectView stationSpinner;
    final SpinnerSelectView roomSpinner;

    MachineRoomClickListener(DeviceEditFragment host, SpinnerSelectView stationSpinner, SpinnerSelectView roomSpinner) {
        this.host = host;
        this.stationSpinner = stationSpinner;
        this.roomSpinner = roomSpinner;
    }

    @Override
    public void onClick(View v) {
        // Rooms are listed per station, so with no station chosen a toast asks the user to pick
        // the station first, and no picker opens.
        if (StringUtil.isEmpty(this.stationSpinner.getValue())) {
            AlertDialog.makeToast(this.host.context, AlertDialog.MsgType.INFO, "请先选择所属局站!").show();
            return;
        }
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属机房");
        intent.putExtra("keyNodeName", StringUtil.asString(this.roomSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.asString(this.roomSpinner.getValueTag()));
        intent.putExtra("server", "9.0");
        // Only station_id varies here; server and operation_type are fixed for this picker.
        intent.putExtra("operation_type", "101003_dialog");
        intent.putExtra("station_id", this.stationSpinner.getValue());
        // Request code 616 is shared with FacilityModelClickListener, so both results arrive under
        // the same code.
        this.host.fragment.getActivity().startActivityForResult(intent, 616);
    }
}
