/*
 * Handles the reply to a refuse request. It parses a JSON array of name/value nodes, keeping the
 * last resultCode and resultMsg seen. "0" shows a fixed success toast, sets RESULT_OK and
 * finishes; "1" toasts resultMsg; any other code, or none, shows nothing. A null or empty array
 * shows a sync warning, and an exception shows a fetch-error toast.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ObdRefuseResultListener implements ResponseCallback {

    final ObdAsgnFragmentActivity activity;

    ObdRefuseResultListener(ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Log.v("refusedResult", result);
        try {
            JSONArray jsonArray = JSONArray.parseArray(result);
            // Unlike the back listener, an empty array is also stopped here, not only a null one.
            if (jsonArray == null || jsonArray.isEmpty()) {
                Toast.makeText(this.activity, " 该订单不能生成相应的配置单,请确认同步成功.", Toast.LENGTH_SHORT)
                    .show();
                return;
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                String resultCode = "";
                String resultMsg = "";
                // Every node is read before deciding, so the order of resultCode and resultMsg in
                // the array does not matter, and a repeated name keeps its last value.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject n = jsonArray.getJSONObject(i);
                    if ("resultCode".equalsIgnoreCase(n.getString("nodeName"))) {
                        resultCode = n.getString("value");
                    } else if ("resultMsg".equalsIgnoreCase(n
                            .getString("nodeName"))) {
                        resultMsg = n.getString("value");
                    }
                }
                if ("0".equalsIgnoreCase(resultCode)) {
                    Toast.makeText(this.activity, "退回ONU岗成功", Toast.LENGTH_SHORT)
                        .show();
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                } else if ("1".equalsIgnoreCase(resultCode)) {
                    Toast.makeText(this.activity, resultMsg, Toast.LENGTH_SHORT)
                        .show();
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this.activity, "获取退单结果异常", Toast.LENGTH_SHORT).show();
        }
    }

}
