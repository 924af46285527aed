/*
 * Validates and sends the wait-install request built from the reason dialog. It needs a non-blank
 * note and a failed reason with a non-blank id, taken from failedReasonList at the index that
 * FailedReasonSelectListener stored. isWaitInstalledLock then blocks a second submission until
 * SubmitWaitCallback or DismissWaitDialogListener clears it.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.models.SysUser;

import java.util.ArrayList;
import java.util.Map;

class SubmitWaitClickListener implements View.OnClickListener {
    final ResAsgn4FTTBActivity activity;

    final EditText reasonText;

    final ArrayList failedReasonList;

    SubmitWaitClickListener(final ResAsgn4FTTBActivity activity, final EditText reasonText,
            final ArrayList failedReasonList) {
        this.activity = activity;
        this.reasonText = reasonText;
        this.failedReasonList = failedReasonList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        if (reasonText.getText() == null || StringUtil.isBlank(reasonText.getText().toString())) {
            AlertDialog.makeToast(activity, MsgType.WARN, "备注信息不能为空！").show();
            return;
        }
        // dialogSpinnerIndex must be a valid position in failedReasonList, and each entry is read
        // as a map with "id" and "name" keys.
        if (StringUtil.isBlank((String)((Map)failedReasonList.get(activity.dialogSpinnerIndex)).get("id"))) {
            AlertDialog.makeToast(activity, MsgType.WARN, "失败原因不能为空！").show();
            return;
        }
        if (activity.isWaitInstalledLock) {
            return;
        } else {
            activity.isWaitInstalledLock = true;
        }
        // All fields are nested under SubmitWaitAsgningReq, combining the signed-in user's ids
        // from SysUser with the work item number and the chosen reason.
        JsonMap waitReq = JsonMap.create().put("SubmitWaitAsgningReq",
                JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
                        .put("workItemId", activity.woNbr)
                        .put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
                        .put("failedReasonId", ((Map)failedReasonList.get(activity.dialogSpinnerIndex)).get("id"))
                        .put("failedReasonName", ((Map)failedReasonList.get(activity.dialogSpinnerIndex)).get("name"))
                        .put("description", reasonText.getText().toString()));
        activity.waitAsgning(waitReq);
    }
}
