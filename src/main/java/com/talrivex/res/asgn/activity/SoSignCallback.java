/*
 * Handles the soSignRsp reply by showing a message dialog through activity.showDialogView. The
 * dialog shows the server's resultValue when the key is "1" or the value is non-empty, and a fixed
 * empty-reply message otherwise. A reply that does not parse to an object is shown as an error
 * toast.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class SoSignCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    SoSignCallback(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject obj = JSONObject.parseObject(response);
        if (obj == null)
            AlertDialog.makeToast(activity, MsgType.ERROR, response).show();
        else
        {
            JSONObject result = obj.getJSONObject("soSignRsp");
            JSONObject resultInfo = result.getJSONObject("resultInfo");
            String resultKey = "";
            String resultValue = "";
            if (resultInfo != null)
            {
                resultKey = resultInfo.getString("resultKey");
                resultValue = resultInfo.getString("resultValue");
            }

            // The first two branches show the same text; for example, key "1" with an empty value
            // still shows that empty value rather than the fixed message.
            if ("1".equalsIgnoreCase(resultKey))
            {
                activity.showDialogView(-1, resultValue);
            } else if (!StringUtil.isEmpty(resultValue))
            {
                activity.showDialogView(-1, resultValue);
            } else
            {
                activity.showDialogView(-1, "服务端返回信息为空！");
            }
        }
    }

}
