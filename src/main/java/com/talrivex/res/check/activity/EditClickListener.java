/*
 * Handles the edit button of the device fragment as a two-step toggle. The first press makes the
 * form editable, and a press while it is already editable opens the fragment's confirmation
 * dialog. When the user's province code is TJ (ignoring case), the toggle runs only if the
 * operations for the current session contain "edit". Otherwise an info toast says permission is
 * missing.
 */
package com.talrivex.res.check.activity;

import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.List;

class EditClickListener implements View.OnClickListener {
    EditClickListener(final ModifyDeviceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String sessionKey = StringUtil.objToString(MosApp.getInstance().getSessionKey());
        if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // The operation list is looked up by the session key, which is first converted to a
            // string.
            List operations = SysUser.getOperations(sessionKey);
            if (operations.contains("edit")) {
                if (fragment.mEditable) {
                    fragment.showTwoConfirmationDialog();
                } else {
                    fragment.setEditable(true);
                }
            } else {
                android.widget.Toast dialog = AlertDialog.makeToast(fragment.getActivity(),
                        MsgType.INFO, "您没有权限,请联系管理员!");
                dialog.show();
            }
        } else {
            // Outside TJ the toggle runs with no permission check.
            if (fragment.mEditable) {
                fragment.showTwoConfirmationDialog();
            } else {
                fragment.setEditable(true);
            }
        }

    }

    final ModifyDeviceFragment fragment;
}
