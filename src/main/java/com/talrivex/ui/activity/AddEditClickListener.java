/*
 * Routes the camera screen's add/edit button to the list presenter: submit() when the activity's
 * mActName is "add" and replaceImage() when it is "modify", both compared ignoring case, while any
 * other name does nothing. Before either call, a user whose province code is "TJ" must have the
 * matching operation ("add" or "edit") in the list fetched for the current session key; otherwise
 * an info toast about missing permission is shown instead.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.ListPresenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class AddEditClickListener implements View.OnClickListener {
    final CameraMVPActivity activity;

    AddEditClickListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String sessionKey;
        android.widget.Toast dialog;
        if ("add".equalsIgnoreCase(this.activity.mActName)) {
            sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
            // Outside province "TJ" the operation list is never consulted.
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("add")) {
                dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!");
                dialog.show();
            } else {
                ((ListPresenter) this.activity.mPresenter).submit();
            }
        } else if ("modify".equalsIgnoreCase(this.activity.mActName)) {
            sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
            if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("edit")) {
                dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!");
                dialog.show();
            } else {
                ((ListPresenter) this.activity.mPresenter).replaceImage();
            }
        }

    }
}
