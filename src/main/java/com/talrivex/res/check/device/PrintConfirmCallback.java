/*
 * Decides whether a batch print needs a reprint confirmation. A resultKey other than "0" prints
 * the list straight away. For "0", it gathers the resName of every QRCodeForJson entry with a
 * positive printNum and, if there are any, asks the user in a MessageDialog before printing; if
 * there are none, it prints directly.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;

import java.util.List;
import java.util.HashMap;

/**
 * 重复打印校验回调
 */
class PrintConfirmCallback implements ResponseCallback {

	final DevicePrintPresenter owner;
	final List<HashMap<String, String>> list;
	final String printType;
	
	PrintConfirmCallback(DevicePrintPresenter owner, List<HashMap<String, String>> list, String printType) {
		this.owner = owner;
		this.list = list;
		this.printType = printType;
    }

	@Override
	public void onComplete(String result) {
		JSONObject jsonResult = JSONObject.parseObject(result);
		String resultKey = jsonResult.getJSONObject("resultForJson").getString("resultKey");
		// 校验是否重复打印
		if (!"0".equalsIgnoreCase(resultKey)) {
			owner.printByIxvodorPrinter(list, printType);
		} else {
			// 获取当前重新打印标签名称
			StringBuffer buff = new StringBuffer();
			JSONArray arrayName = jsonResult.getJSONArray("QRCodeForJson");
			JSONObject tempJsonName;
			String tempName;
			for (int i = 0; arrayName != null && i < arrayName.size(); i++) {
				tempJsonName = arrayName.getJSONObject(i);
				// getIntValue gives 0 for a missing printNum, so such entries are skipped.
				if (tempJsonName.getIntValue("printNum") > 0) {
					tempName = StringUtil.asString((tempJsonName.getString("resName")));
					// Every name after the first gets the "、" separator. Entries A (printNum 1), B
					// (0) and C (3) give "A、C", which is shown as "A、C已经打印，是否重复打印".
					if (buff.length() >= 1) {
						tempName = "、" + tempName;
					}
					buff.append(tempName);
				}
			}
			if (buff.length() > 0) {
				buff = buff.append("已经打印，是否重复打印");
				MessageDialog dialog = new MessageDialog(owner.context);
				owner.showConfirmDialog(buff.toString(), new PrintConfirmClickListener(this, dialog), dialog);
			} else {
				owner.printByIxvodorPrinter(list, printType);
			}
		}
	}
}
