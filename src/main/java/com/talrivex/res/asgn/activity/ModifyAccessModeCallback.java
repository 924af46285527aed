/*
 * Handles the access-mode change reply in modifyAccessModeRsp.resultInfo. resultKey "1" shows
 * resultValue as an info toast, sets RESULT_OK and closes the activity; "2" shows resultValue as a
 * warning and keeps the screen open; any other key shows a fixed failure warning.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class ModifyAccessModeCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    ModifyAccessModeCallback(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject obj = JSONObject.parseObject(response);
        JSONObject result = obj.getJSONObject("modifyAccessModeRsp");
        JSONObject resultInfo = result.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // Only key "1" finishes the activity, so the caller receives RESULT_OK in that case alone.
        if ("1".equalsIgnoreCase(resultKey))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, resultValue).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if ("2".equalsIgnoreCase(resultKey))
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "转FTTH失败！").show();
        }
    }

}
