package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.brivirix.party.MHSDKManager.AccessStateListener;

import java.util.Map;

/**
 * Turns the SDK access result into a staff login call using the "accessToken" value.
 */
class WelcomeAccessListener implements AccessStateListener {
	final WelcomeActivity activity;
	
	WelcomeAccessListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(Map map) {
		String token = StringUtil.toText(map.get("accessToken"));
		String url = "";
		// The url is read only when launchData is present. If launchData is blank, url stays "";
		// if it is unparsable, the activity finishes without a login request.
		if (!StringUtil.isBlank(activity.launchData)) {
			try {
				JSONObject jsonObject = JSONObject.parseObject(activity.launchData);
				url = jsonObject.getString("url");
			} catch (JSONException e) {
				AlertDialog.makeToast(activity, MsgType.ERROR,"\u6c83\u8d62\u670d\u52a1\u5730\u5740\u83b7\u53d6\u5931\u8d25!").show();
				activity.finish();
				return;
			}
		}
		activity.requestStaffLogin(token, url);
	}

	@Override
	public void onError(int errorCode, String error) {
		AlertDialog.makeToast(activity, MsgType.ERROR,error).show();
	}
}
