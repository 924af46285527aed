/*
 * Compares the server's versionNum with the installed version code and shows the update prompt
 * only when the server's is higher, for example 12 against 11; isForce "Y" makes it forced. A
 * missing or non-numeric versionNum throws NumberFormatException.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class VersionCheckCallback implements ResponseCallback {
	final UpdateManager manager;

	VersionCheckCallback(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void onComplete(String response) {
		int versionCode = this.manager.getVersionCode(manager.context);
		JSONObject res = JSONObject.parseObject(response);
		int serVer = Integer.valueOf(res.getString("versionNum")).intValue();
		this.manager.versionDesc = res.getString("versionDesc");
		this.manager.publishPath = res.getString("publishPath");
		if(serVer > versionCode) {
			String isForce = res.getString("isForce");
			if("Y".equals(isForce)) {
				this.manager. forceUpdate = true;
			}
			this.manager.showUpdateDialog();
		}
	}
}
