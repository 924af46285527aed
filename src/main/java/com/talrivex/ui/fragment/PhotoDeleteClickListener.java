/*
 * Carries out the deletion of one photo in PhotoInfoMvpFragment once it is confirmed. The
 * presenter's deleteResCover receives the list position stored at creation, and then the popup
 * dialog closes. A permission check runs first for the TJ province and can block the deletion with
 * a toast, which leaves the dialog open.
 */
package com.talrivex.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoInfoMvpFragment fragment;

    final int position;

    final Dialog dialog;

    PhotoDeleteClickListener(PhotoInfoMvpFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The session key is turned into the string that SysUser.getOperations uses to look up the
        // user's operation rights.
        String sessionKey = StringUtil.valueOf(MosApp.getInstance().getSessionKey());
        String provinceCode = SysUser.getProvinceCode();
        // In the TJ province deleting requires the "delete" operation right
        if ("TJ".equalsIgnoreCase(provinceCode) && !SysUser.getOperations(sessionKey).contains("delete")) {
            android.widget.Toast alert = AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.INFO, "您没有权限,请联系管理员!");
            alert.show();
        } else {
            this.fragment.mPhotoInfoPresenter.deleteResCover(this.position);
            this.dialog.dismiss();
        }

    }
}
