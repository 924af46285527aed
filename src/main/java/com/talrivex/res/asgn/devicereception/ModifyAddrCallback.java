/*
 * Handles the address-modify reply for SoAddrModifyPresenter. It reads key and value, and falls
 * back to resultCode and resultMsg when key is blank. A warning toast appears only when the code
 * is not "0". Success does nothing, and a reply without result is ignored.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ModifyAddrCallback implements ResponseCallback {
    final SoAddrModifyPresenter owner;

    ModifyAddrCallback(SoAddrModifyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONObject jObj = JSONObject.parseObject(rspJson);
        JSONObject result = jObj.getJSONObject("result");
        if (result != null) {
            String key = result.getString("key");
            String msg = result.getString("value");
            if(StringUtil.isBlank(key))
            {
            	key = result.getString("resultCode");
            	msg = result.getString("resultMsg");
            }
            
            if (!"0".equalsIgnoreCase(key)) {
                AlertDialog.makeToast(owner.activity, MsgType.WARN,msg).show();
            }
        }

    }
}
