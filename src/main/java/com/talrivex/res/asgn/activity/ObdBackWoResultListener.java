/*
 * Reads RESP_CODE from a flat JSON object. Any value other than "0000", including a missing code,
 * toasts RESP_DESC; "0000" moves on to the activity's backWo.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ObdBackWoResultListener implements ResponseCallback {

    final ObdAsgnFragmentActivity activity;

    ObdBackWoResultListener(final ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // The reply must parse to an object with its fields at the top level, not inside a nodes
        // array.
        JSONObject jsonObject = JSONObject.parseObject(result);
        String respCode = jsonObject.getString("RESP_CODE");
        String respDesc = jsonObject.getString("RESP_DESC");
        if (!"0000".equalsIgnoreCase(respCode)) {
            Toast.makeText(this.activity, respDesc, Toast.LENGTH_SHORT).show();
        } else {
            this.activity.backWo();
        }
    }
}
