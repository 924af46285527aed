/*
 * Parses a scan lookup response and routes the user. If resultKey is not "0", resultValue is
 * toasted and the activity finishes. An empty or missing resultData also toasts and finishes.
 * Otherwise the actionType in resultData resolves an intent action, which is started once the
 * activity fills its extras.
 */
package com.talrivex.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class ScanResultListener implements ResponseCallback {

	@Override
	public void onComplete(String result) {
		JSONObject tree = JSON.parseObject(result);
		JSONObject infoNodes = tree.getJSONObject("resultForJson");
		String respCode = infoNodes.getString("resultKey");
		String respDesc = infoNodes.getString("resultValue");
		// The comparison ignores case, so only a code equal to "0" takes the success branch.
		if (!"0".equalsIgnoreCase(respCode))// 调用失败时，给出提示
		{
			AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, respDesc).show();
			this.activity.finish();
		} else// 调用成功时，获取具体信息
		{
			// 准备充对象
			JSONObject jsonObj = tree.getJSONObject("resultData");
			if(jsonObj==null||jsonObj.size()<1){
				AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
				this.activity.finish();
				return;
			}
			String actionType = jsonObj.getString("actionType");
			String actionKey = this.activity.resolveAction(actionType, jsonObj);
			Intent intent = null;
			// A key of "0" neither launches anything nor finishes here, so the activity stays
			// open.
			if (!StringUtil.isBlank(actionKey) && !"0".equalsIgnoreCase(actionKey)) {
				intent = new Intent(actionKey);
				boolean extrasFlag =this.activity.fillIntentExtras(intent, jsonObj, actionType);
				intent.putExtra("ScanActivity", "ScanActivity");
				// If extras could not be filled, the intent is dropped and the activity is left
				// open.
				if(extrasFlag){
					this.activity.startActivity(intent);
					this.activity.finish();
				}
			}
			// A blank key launches nothing, so the activity is closed instead.
			if (StringUtil.isBlank(actionKey))
				this.activity.finish();
		}
	}

	final ScanActivity activity;

	ScanResultListener(final ScanActivity aThis) {
		this.activity = aThis;
	}
}
