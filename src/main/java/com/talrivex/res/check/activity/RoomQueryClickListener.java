/*
 * Opens the room query scoped to the station chosen in a second selector, or shows an info toast
 * and launches nothing when no station is chosen yet.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class RoomQueryClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    /**
     * Station selector; its current value is both the gate and the station_id sent to the query.
     */
    final SpinnerSelectView sts_val_2LST;

    /**
     * Room selector whose key and value tags are passed so the pick is tied to this field.
     */
    final SpinnerSelectView sts_val_2RM;

    RoomQueryClickListener(DeviceListActivity activity, SpinnerSelectView sts_val_2LST, SpinnerSelectView sts_val_2RM) {
        this.activity = activity;
        this.sts_val_2LST = sts_val_2LST;
        this.sts_val_2RM = sts_val_2RM;
    }

    @Override
    public void onClick(View v) {
        // 必须先选定局站才能查询机房
        if (StringUtil.isEmpty(sts_val_2LST.getValue())) {
            // Reached when the station selector's value is empty; the toast is the only feedback
            // and no screen opens.
            AlertDialog.makeToast(
                    activity, AlertDialog.MsgType.INFO, "请先选择所属局站!").show();
        } else {
            // Action-string intent to the query screen; operation_type 101003_dialog separates
            // this room lookup from the station lookup's 101002_dialog.
            Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "所属机房");
            intent.putExtra("keyNodeName", StringUtil.asString(sts_val_2RM.getKeyTag()));
            intent.putExtra("valueNodeName", StringUtil.asString(sts_val_2RM.getValueTag()));
            intent.putExtra("server", "9.0");
            intent.putExtra("operation_type", "101003_dialog");
            // The station value is read again here, after the emptiness check above passed.
            intent.putExtra("station_id", sts_val_2LST.getValue());
            // The pick returns to DeviceListActivity under request code 616.
            activity.startActivityForResult(intent, 616);
        }
    }
}
