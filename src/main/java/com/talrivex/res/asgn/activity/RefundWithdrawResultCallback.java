/*
 * Handles the reply to a return-to-business request. The raw reply is logged, then parsed as a
 * JSON array of nodes. Every node named resultCode (ignoring case) with value "0" shows a success
 * toast and starts WorkOrderActivity. A parse or other exception shows an error toast, and a reply
 * with no matching node shows nothing.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class RefundWithdrawResultCallback implements ResponseCallback {
    final RefundDialogActivity activity;

    RefundWithdrawResultCallback(final RefundDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(final String data) {
        Log.v("refusedResult", data);
        try {
            JSONArray array = JSONArray.parseArray(data);
            if (array != null && array.size() > 0) {
                // The loop does not stop at a match, so a second matching node would start the
                // work order screen again.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    if ("resultCode".equalsIgnoreCase(jsonObj.getString("nodeName"))
                            && "0".equalsIgnoreCase(jsonObj.getString("value"))) {
                        Toast.makeText(this.activity, "退回营业成功", Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(this.activity, WorkOrderActivity.class);
                        this.activity.startActivity(it);
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this.activity, "获取退单结果异常", Toast.LENGTH_SHORT).show();
        }
    }
}
