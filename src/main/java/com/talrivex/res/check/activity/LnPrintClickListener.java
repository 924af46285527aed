/*
 * Closes the popup, then prints all records from getPrintInfo in a single lnPrint call. This needs
 * bluetoothChat to be set.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class LnPrintClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    LnPrintClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		// When bluetoothChat is null, only a hint toast is shown and nothing is printed.
		if (activity.bluetoothChat == null) {
			Toast.makeText(activity, "未选择打印设备，请点击右上角图标选择打印设备！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Emptied before every attempt, so each print starts with an empty list.
			activity.mPrintErrLst.clear();
			List<Map<String, Object>> infoLst = activity.getPrintInfo();
			if (infoLst != null && infoLst.size() > 0) {
				try {
					activity.lnPrint(infoLst);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, "打印失败，请检查打印设备连接后重试！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.makeToast(activity, MsgType.INFO,
						"没有对应的记录").show();
			}
		}
	}

}
