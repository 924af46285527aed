/*
 * Click handler that decides whether the owning DeviceCheckActivity may run addDevice, based on
 * the logged-in user's province code and the operations allowed for the current session.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/** 添加设备点击事件监听 */
class AddDeviceClickListener implements View.OnClickListener {
	final DeviceCheckActivity activity;

	AddDeviceClickListener(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sessionKey = StringUtil.toStr(MosApp.getInstance().getSessionKey());
		// Users whose province code is not "TJ" always proceed; for "TJ" the session's operation
		// list must contain "add", otherwise a no-permission info toast is shown instead of the
		// call.
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("add")) {
			AlertDialog.makeToast(activity, MsgType.INFO, "您没有权限,请联系管理员!").show();
		} else
			activity.addDevice();
	}
}
