/*
 * Builds one XML document from the records of getPrintInfo and sends it to the print object from
 * newPrint. Toasts report the start, the end or an exception.
 */
package com.talrivex.res.check.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;
import java.util.Map;

class LabelPrintClickListener implements View.OnClickListener {
    final DeviceQueryActivity activity;

    LabelPrintClickListener(DeviceQueryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(activity.popupWindow.isShowing()){
			activity.popupWindow.dismiss();
		}
		// A new print object is made on every click, even when there turns out to be nothing to
		// print.
		activity.print2PS = activity.newPrint();
		List<Map<String, Object>> infoLst = activity.getPrintInfo();
		if (infoLst != null && infoLst.size() > 0) {
			StringBuffer xmlsResult = new StringBuffer();
			xmlsResult.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			xmlsResult.append("<Data>");
			// count is the header length, so an unchanged length after the loop means pshPrint
			// added nothing for any record.
			int count = xmlsResult.length();
			for (int i = 0; i < infoLst.size(); i++) {
				Map<String, Object> m = infoLst.get(i);
				xmlsResult.append(activity.pshPrint(m));
			}
			// In that case xml is cleared and no closing tag is added, so the header-only text is
			// never printed.
			if (count == xmlsResult.length()) {
				activity.xml = null;
			} else {
				xmlsResult.append("</Data>");
				Log.i("品胜打印信息", xmlsResult.toString());
				activity.xml = xmlsResult.toString();
			}
		} else {
			activity.xml = null;
			AlertDialog.makeToast(activity, MsgType.INFO,
					"没有对应的记录").show();
		}
		// When there are no records, xml has been cleared above, so nothing from an earlier
		// click is printed.
		if (!StringUtil.isBlank(activity.xml))
			try {
				Toast.makeText(activity, "开始打印", Toast.LENGTH_LONG)
						.show();
				// An exception from LabelPrint skips the completion toast and shows the error
				// toast instead.
				activity.print2PS.LabelPrint(activity.xml,
						activity);
				Toast.makeText(activity, "打印完成", Toast.LENGTH_LONG)
						.show();
			} catch (Exception e) {
				Toast.makeText(activity, "打印发生异常", Toast.LENGTH_LONG)
						.show();
			}
	}

}
