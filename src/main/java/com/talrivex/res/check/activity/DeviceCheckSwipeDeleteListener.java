/*
 * Handles taps on the device list's swipe-menu items. Index 0, the delete item, passes a
 * permission check and then opens the activity's confirmation through showTwoConfirmationDialog
 * for that row.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.layout.widget.OnMenuItemSelectedListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

class DeviceCheckSwipeDeleteListener implements OnMenuItemSelectedListener {
	final DeviceCheckActivity activity;

	DeviceCheckSwipeDeleteListener(DeviceCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemSelected(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			String sessionKey = StringUtil.toStringValue(MosApp.getInstance()
					.getSessionKey());
			// The permission check applies only when the province code is TJ; there, a session
			// whose operations lack delete gets an info toast and no dialog.
			if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !(SysUser.getOperations(sessionKey).contains("delete"))) {
				AlertDialog.makeToast(
						this.activity, AlertDialog.MsgType.INFO,
						"您没有权限,请联系管理员!").show();
				return false;
			}
			this.activity.showTwoConfirmationDialog(position);
		}
		return false;
	}
}
