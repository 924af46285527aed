/*
 * Prints each record from getPrintInfo through kmPrint, one at a time, and then shows a single
 * toast for the whole batch.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;
import java.util.Map;

class KmPrintClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    KmPrintClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
		List<Map<String, Object>> infoLst = activity.getPrintInfo();
		boolean allPrinted = true;
		if (infoLst != null && infoLst.size() > 0) {
			for (int i = 0; i < infoLst.size(); i++) {
				Map<String, Object> m = infoLst.get(i);
				// Reset before each call and read right after it, so a result counts only if
				// kmPrint sets it before returning.
				activity.printSuccess = false;
				activity.kmPrint(m);
				// One failure keeps allPrinted false. For example, results true, false, true give
				// the failure toast.
				allPrinted = allPrinted && activity.printSuccess;
			}
		} else {
			AlertDialog.makeToast(activity, MsgType.INFO,
					"没有对应的记录").show();
			return;
		}
		// The toast depends on activity.printSuccess as every kmPrint left it. It is not shown when
		// there were no records.
		if (allPrinted)
			Toast.makeText(activity, "打印成功！", Toast.LENGTH_SHORT)
					.show();
		else
			Toast.makeText(activity, "打印失败！",
					Toast.LENGTH_SHORT).show();
	}

}
