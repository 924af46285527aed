/*
 * Click handler that checks the user's add permission before passing the request to
 * DeviceListActivity's presenter.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class AddPermissionClickListener implements View.OnClickListener {

    final DeviceListActivity activity;

    AddPermissionClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override

    public void onClick(View arg0) {
        String sessionKey = StringUtil
                .asString(MosApp
                        .getInstance()
                        .getSessionKey());
        // The check applies only when the province code is TJ, compared without case; users in
        // other provinces always reach addDevice. For TJ, the session's operation list must
        // contain "add". Otherwise a no-permission toast is shown and the presenter is not called.
        if ("TJ".equalsIgnoreCase(SysUser
                .getProvinceCode())
                && !SysUser
                .getOperations(
                        sessionKey)
                .contains("add")) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "您没有权限,请联系管理员!").show();
            return;
        }
        activity.mPresenter
                .addDevice();
    }
}
