/*
 * Submit listener for the failure-reason dialog. It requires a non-empty remark and a chosen
 * reason whose failData id is non-empty. It then builds a SubmitWaitAsgningReq message from
 * SysUser fields, the base info, the reason and the remark, and passes it to activity.waitAsgning.
 * Each failed check shows its own warning toast.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class SubmitWaitAsgningClickListener implements View.OnClickListener
{

    final ResAsgn4NMActivity activity;

    final EditText remarkInput;

    SubmitWaitAsgningClickListener(ResAsgn4NMActivity activity, EditText remarkInput)
    {
        this.activity = activity;
        this.remarkInput = remarkInput;
    }

    @Override
    public void onClick(View v)
    {
        // The remark is checked first, then the reason; the -1 test, the value
        // DialogSpinnerItemListener sets when no reason is chosen, precedes the lookup so failData
        // is never indexed with -1.
        if (remarkInput.getText() == null || StringUtil.isEmpty(remarkInput.getText().toString()))
        {

            AlertDialog.makeToast(activity, MsgType.WARN, "备注信息不能为空！").show();
        } else if (-1 != activity.dialogSpinnerIndex
                && !StringUtil.isEmpty((String) activity.failData.get(activity.dialogSpinnerIndex).get("id")))
        {
            // 发送异常报文
            if (!activity.isWaitInstalledLock)
            {
                // The lock is set before sending, so repeated taps send one request until
                // something clears isWaitInstalledLock.
                activity.isWaitInstalledLock = true;
                JsonMap data = JsonMap.create().put(
                        "SubmitWaitAsgningReq",
                        JsonMap.create().put("localNetId", SysUser.getLocalNetId())
                                .put("areaId", SysUser.getAreaId()).put("workItemId", activity.mBaseInfo.factoryName)
                                .put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
                                .put("failedReasonId", activity.failData.get(activity.dialogSpinnerIndex).get("id"))
                                .put("failedReasonName", activity.failData.get(activity.dialogSpinnerIndex).get("name"))
                                .put("description", remarkInput.getText().toString()));
                activity.waitAsgning(data);
            }
        } else
        {
            AlertDialog.makeToast(activity, MsgType.WARN, "失败原因不能为空！").show();
        }
    }

}
