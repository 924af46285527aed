/*
 * Opens the room picker for the chosen station, and shows a prompt instead while the station
 * spinner is blank. The picker gets the room spinner's key and value tags and the station value as
 * station_id, and the result returns under request code 616, the same code StationClickListener
 * uses.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class RoomClickListener implements View.OnClickListener {
    final QrCodeCheckFilterPresenter owner;
    final SpinnerSelectView stationSpinner;
    final SpinnerSelectView roomSpinner;

    RoomClickListener(QrCodeCheckFilterPresenter owner, SpinnerSelectView stationSpinner, SpinnerSelectView roomSpinner) {
        this.owner = owner;
        this.stationSpinner = stationSpinner;
        this.roomSpinner = roomSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        if (StringUtil.isBlank(this.stationSpinner.getValue())) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "请先选择所属局站!").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "所属机房");
            intent.putExtra("keyNodeName", StringUtil.valueOf(this.roomSpinner.getKeyTag()));
            intent.putExtra("valueNodeName", StringUtil.valueOf(this.roomSpinner.getValueTag()));
            intent.putExtra("server", "9.0");
            // This request differs from the station picker's only in its title, the operation_type
            // "101003_dialog" and the added station_id.
            intent.putExtra("operation_type", "101003_dialog");
            intent.putExtra("station_id", this.stationSpinner.getValue());
            owner.activity.startActivityForResult(intent, 616);
        }
    }
}
