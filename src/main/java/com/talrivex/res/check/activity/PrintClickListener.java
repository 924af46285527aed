/*
 * Print button handler: clears the activity's print error list, gathers the selected rows via
 * getSelected and hands them to the vendor-specific print method chosen by mPrintType. Any
 * exception thrown while printing is logged and turned into a print-failed toast.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;
import java.util.Map;

class PrintClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;

	PrintClickListener(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listView != null) {
			activity.mPrintErrLst.clear();
			// An empty dataLst only raises a hint toast; execution still continues to collect the
			// selection and try printing.
			if (activity.dataLst.size() < 1)
				AlertDialog.makeToast(activity, MsgType.INFO, "请选查询设备信息!").show();
			List<Map<String, Object>> mLst = activity.getSelected();
			try {
				// Each branch needs both a non-null connection field and a matching mPrintType,
				// compared case-insensitively; "pinsheng" reaches psPrint through either print2PS
				// or mSCPrint2PS. A vendor set without its connection matches no branch and shows
				// nothing.
				if (activity.bluetoothChat != null
						&& "linina".equalsIgnoreCase(activity.mPrintType))
					activity.lnPrint(mLst);
				else if (activity.renviVel != null
						&& "kaima".equalsIgnoreCase(activity.mPrintType))
					activity.kmPrint(mLst);
				else if (activity.print2PS != null
						&& "pinsheng".equalsIgnoreCase(activity.mPrintType))
					activity.psPrint(mLst);
				else if (activity.mSCPrint2PS != null && "pinsheng".equalsIgnoreCase(activity.mPrintType))
					activity.psPrint(mLst);
				else if (activity.pelveNex != null
						&& "hangzhousunpu".equalsIgnoreCase(activity.mPrintType))
					activity.hzspPrint(mLst);
				else if(StringUtil.isEmpty(activity.mPrintType)){
					// Reached only when no vendor has been chosen; the toast points the user to
					// the printer icon to pick one.
					AlertDialog.makeToast(activity, MsgType.INFO, "请点击右上角打印机图标选择打印厂商!").show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialog.makeToast(activity, MsgType.INFO, "打印失败!").show();
			}
		}
	}
}
