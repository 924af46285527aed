/*
 * Prints the checked address items over the Bluetooth link created by
 * BluetoothConnectClickListener. Without that link it asks the user to pick a device first. With
 * no checked items it shows a notice instead.
 */
package com.talrivex.res.manage.activity.assistant;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.view.AlertDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class PrintSelectedClickListener implements View.OnClickListener {

    final AddrQueryActivity activity;

    PrintSelectedClickListener(AddrQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }

        if (activity.bluetoothChat == null) {
            Toast.makeText(activity, "未选择打印设备，请点击右上角图标选择打印设备！", Toast.LENGTH_SHORT).show();
        } else {
            activity.unprintedSns.clear();
            List<Map<String, Object>> checkedItems = activity.getCheckedPrintItems();
            if (checkedItems != null && checkedItems.size() > 0) {
                try {
                    activity.printAddrList(checkedItems);
                } catch (IOException e) {
                    // An IOException from printAddrList is only logged here, so the user sees no
                    // message when sending fails.
                    e.printStackTrace();
                }
            } else {
                AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "没有对应的记录").show();
            }
        }
    }
}
