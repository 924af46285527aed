/*
 * Runs on the update thread and sends an empty parameter object through ServiceInvoker, with
 * itself as the callback. It turns the reply code into a handler message for UpdateManager and
 * fills the manager's version fields when a version comes back.
 */
package com.talrivex.framework.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceCallback;
import com.talrivex.ui.connect.ServiceInvoker;
import com.talrivex.ui.connect.TaskOption;
import com.talrivex.ui.util.ValueConverter;

/**
 * 更新任务: the work of UpdateManager.downloadThread. Asks appManageService for the published
 * version and reports to the manager's handler (5 no connection, 6 server error, 7 newer version,
 * 8 already latest, 9 no result, 10 reply not readable).
 */
class LabelClickListener implements Runnable, ServiceCallback {
	final UpdateManager manager;

	LabelClickListener(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void run() {
		TaskOption option = new TaskOption();
		option.serviceName("appManageService");
		option.funCode("");
		option.parameter(new JSONObject());
		ServiceInvoker.execute(option, this);
	}

	@Override
	public void onResponse(String resultCode, JSONObject res) {
		if ("2".equals(resultCode)) {
			manager.handler.sendEmptyMessage(5);
		} else if ("3".equals(resultCode)) {
			// The handler receives only the code, so the server text travels in the data bundle of
			// manager.message.
			manager.message.getData().putString("errMsg", res.getString("msg"));
			manager.handler.sendEmptyMessage(6);
		} else if ("0".equals(resultCode)) {
			manager.handler.sendEmptyMessage(10);
		} else if (!"1".equals(resultCode) || res == null || res.getString("versionNum") == null) {
			manager.handler.sendEmptyMessage(9);
		} else {
			manager.version = res.getString("versionNum");
			manager.updateMessage = res.getString("versionDesc");
			manager.downloadUrl = res.getString("publishPath");
			// The version counts as newer only when strictly greater: versionNum "12" against
			// installed code 11 gives 7, while an installed code of 12 gives 8.
			if (ValueConverter.toInt(manager.version) > manager.getVersionCode(manager.context)) {
				manager.forceUpdate = "Y".equals(res.getString("isForce"));
				manager.handler.sendEmptyMessage(7);
			} else {
				manager.alreadyLatest = true;
				manager.handler.sendEmptyMessage(8);
			}
		}
	}
}
