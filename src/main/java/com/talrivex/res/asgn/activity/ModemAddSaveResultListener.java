/*
 * Handles the server reply to a device change save. The reply is parsed as a JSON array, and each
 * entry named CHANGE_ONU_DEVICE_RSP has RESP_CODE and RESP_DESC read from its child nodes. A
 * "0000" code shows a success toast, sets result 999 and finishes the activity, while any other
 * code toasts the description. A null or empty array shows a failure warning instead.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class ModemAddSaveResultListener implements ResponseCallback {

    final ModemAddHBActivity activity;

    ModemAddSaveResultListener(final ModemAddHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // The code starts at "0", not "0000", so a response node without RESP_CODE takes the
        // failure branch, and respDesc starting empty then gives an empty toast.
        String respCode = "0";
        String respDesc = "";
        JSONArray jsonArray = JSONArray.parseArray(result);
        if (jsonArray != null && jsonArray.size() >= 1) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject t = jsonArray.getJSONObject(i);
                if ("CHANGE_ONU_DEVICE_RSP".equalsIgnoreCase(t.getString("nodeName"))) {
                    JSONArray nodes = t.getJSONArray("nodes");
                    for (int k = 0; k < nodes.size(); k++) {
                        JSONObject n = nodes.getJSONObject(k);
                        if ("RESP_CODE".equalsIgnoreCase(n.getString("nodeName"))) {
                            respCode = n.getString("value");
                        } else if ("RESP_DESC".equalsIgnoreCase(n.getString("nodeName"))) {
                            respDesc = n.getString("value");
                        }
                    }
                    // The check runs once per matching response node, and respCode and respDesc
                    // carry over between matches rather than resetting.
                    if ("0000".equals(respCode)) {
                        AlertDialog.makeToast(this.activity, MsgType.INFO, "保存成功！").show();
                        this.activity.setResult(999);
                        this.activity.finish();
                    } else {
                        AlertDialog.makeToast(this.activity, MsgType.INFO, respDesc).show();
                    }
                }
            }
        } else {
            AlertDialog.makeToast(this.activity, MsgType.WARN, "保存失败！").show();
        }
    }
}
