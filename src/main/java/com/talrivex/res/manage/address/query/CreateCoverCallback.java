/*
 * Reads resultInfo from the reply to the save-cover request and shows resultValue as a toast.
 * resultKey 1 gives an error toast, 0 gives an info toast, and any other key shows nothing.
 */
package com.talrivex.res.manage.address.query;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class CreateCoverCallback implements ResponseCallback
{

    final AddrQueryFragment host;

    CreateCoverCallback(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onComplete(String content)
    {
        JSONObject rp = JSONObject.parseObject(content);
        JSONObject resultInfo = rp.getJSONObject("resultInfo");
        String key = "";
        String value = "";
        // Missing keys leave empty strings, which match neither branch, so no toast appears.
        if (resultInfo.containsKey("resultKey"))
        {
            key = resultInfo.getString("resultKey");
        }
        if (resultInfo.containsKey("resultValue"))
        {
            value = resultInfo.getString("resultValue");
        }
        if ("1".equalsIgnoreCase(key))
        {
            AlertDialog.makeToast(host.activity, MsgType.ERROR, value)
                    .show();
        } else if ("0".equalsIgnoreCase(key))
        {
            AlertDialog.makeToast(host.activity, MsgType.INFO, value)
                    .show();
        }
    }

}
