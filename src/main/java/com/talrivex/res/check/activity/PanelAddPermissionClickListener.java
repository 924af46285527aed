/*
 * Click handler on DevicePanel4BigResActivity that applies the TJ add-permission check and then
 * calls the presenter's onRetry.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class PanelAddPermissionClickListener implements View.OnClickListener {

    final DevicePanel4BigResActivity activity;

    PanelAddPermissionClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onClick(View v) {
        String sessionKey = StringUtil.asString(
                MosApp.getInstance().getSessionKey());
        // Only province TJ, in any case, is checked. There the session's operations must include
        // "add", or a no-permission toast is shown and onRetry is skipped. All other provinces go
        // straight to onRetry.
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("add")) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "您没有权限,请联系管理员!").show();
            return;
        }
        activity.mPresenter
                .onRetry();
    }
}
