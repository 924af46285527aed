/*
 * Handles the login response for LDRMSMInterfaceActivity. It parses the JSON text and reads the
 * status in resultFoJson, then either shows the server's resultValue text or passes the returned
 * sysUserId to loginSysUser. The params map given at construction is passed along unchanged.
 */
package com.talrivex.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class LdrmsLoginCallback implements ResponseCallback {

    final LDRMSMInterfaceActivity activity;
    final HashMap params;

    LdrmsLoginCallback(LDRMSMInterfaceActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onComplete(String data) {
        JSONObject json = JSONObject.parseObject(data);
        JSONObject resultFo = json.getJSONObject("resultFoJson");
        // Any resultKey other than "0" is treated as failure, including a missing one, since
        // "0".equalsIgnoreCase(null) is false.
        if (!"0".equalsIgnoreCase(resultFo.getString("resultKey"))) {
            activity.showError(resultFo.getString("resultValue"));
        } else {
            JSONObject obj = json.getJSONObject("rmsLdRelation");
            String sysUserId = obj.getString("sysUserId");
            activity.loginSysUser(sysUserId, params);
        }
    }
}
