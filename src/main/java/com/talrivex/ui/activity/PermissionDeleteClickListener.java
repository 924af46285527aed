/*
 * Deletes the current image through the list presenter's deleteImage(). For province code "TJ",
 * compared ignoring case, the session's operation list must also contain "delete"; otherwise an
 * info toast about missing permission is shown instead. Other provinces skip the check entirely.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.ListPresenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class PermissionDeleteClickListener implements View.OnClickListener {
    final CameraMVPActivity activity;

    PermissionDeleteClickListener(CameraMVPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && !SysUser.getOperations(sessionKey).contains("delete")) {
            android.widget.Toast dialog = AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!");
            dialog.show();
        } else {
            ((ListPresenter) this.activity.mPresenter).deleteImage();
        }

    }
}
