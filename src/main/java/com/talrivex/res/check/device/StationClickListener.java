/*
 * Opens the station picker with the station spinner's key and value tags, server "9.0" and
 * operation_type "101002_dialog", and waits for a result under request code 616.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class StationClickListener implements View.OnClickListener {
    final QrCodeCheckFilterPresenter owner;
    final SpinnerSelectView stationSpinner;

    StationClickListener(QrCodeCheckFilterPresenter owner, SpinnerSelectView stationSpinner) {
        this.owner = owner;
        this.stationSpinner = stationSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "所属局站");
        intent.putExtra("keyNodeName", StringUtil.valueOf(stationSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(stationSpinner.getValueTag()));
        intent.putExtra("server", "9.0");
        intent.putExtra("operation_type", "101002_dialog");
        // Code 616 has no case in QrCodeCheckFilterPresenter.onActivityResult, so the chosen
        // station reaches the page only through the name-based copy of the extras, and
        // RoomClickListener later reads it from the station spinner.
        owner.activity.startActivityForResult(intent, 616);
    }
}
