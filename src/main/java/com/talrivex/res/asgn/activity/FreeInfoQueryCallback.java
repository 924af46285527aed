/*
 * Handles the free-resource query reply for the failure-reason dialog. A reply with resultKey "1",
 * or with no resultValue, shows a dialog and returns the spinner to the position given as index,
 * reopening its list. Any other non-empty resultValue is written into the remark field, which is
 * then disabled.
 */
package com.talrivex.res.asgn.activity;

import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class FreeInfoQueryCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    final Spinner spinner;

    final int index;

    final EditText resultText;

    FreeInfoQueryCallback(ResAsgn4NMActivity activity, Spinner spinner, int index, EditText resultText)
    {
        this.activity = activity;
        this.spinner = spinner;
        this.index = index;
        this.resultText = resultText;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject obj = JSONObject.parseObject(response);
        // When parsing yields null, the raw response text is shown as an error toast instead.
        if (obj == null)
            AlertDialog.makeToast(activity, MsgType.ERROR, response).show();
        else
        {
            JSONObject result = obj.getJSONObject("QueryResFreeInfoRsp");
            JSONObject resultInfo = result.getJSONObject("resultInfo");
            // Empty defaults stand in when resultInfo is missing, so the comparisons below still
            // run.
            String resultKey = "";
            String resultValue = "";
            if (resultInfo != null)
            {
                resultKey = resultInfo.getString("resultKey");
                resultValue = resultInfo.getString("resultValue");
            }

            if ("1".equalsIgnoreCase(resultKey))
            {
                activity.showDialogView(-1, resultValue);
                // setSelection(index) followed by performClick puts the spinner back on that
                // position and reopens its list so the user picks again.
                spinner.setSelection(index);
                spinner.performClick();
            } else if (!StringUtil.isEmpty(resultValue))
            {
                resultText.setText(resultValue);
                resultText.setEnabled(false);
            } else
            {
                activity.showDialogView(-1, "查询失败！");
                spinner.setSelection(index);
                spinner.performClick();
            }
        }
    }

}
