/*
 * Click handler on DevicePanel4BigResActivity that requires the edit permission from TJ users
 * before calling the presenter's onFinish.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class PanelEditPermissionClickListener implements View.OnClickListener {

    final DevicePanel4BigResActivity activity;

    PanelEditPermissionClickListener(DevicePanel4BigResActivity devicePanel4BigResActivity) {
        this.activity = devicePanel4BigResActivity;
    }

    @Override
    public void onClick(View v) {
        String sessionKey = StringUtil.asString(MosApp.getInstance().getSessionKey());
        // For province TJ, compared without case, the session's operation list must contain
        // "edit"; otherwise a toast is shown and onFinish is not called. Every other province
        // skips the check.
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("edit")) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "您没有权限,请联系管理员!").show();
            return;
        }
        activity.mPresenter.onFinish();
    }
}
