/*
 * Handles the reply to a back request. The raw text is logged, then parsed as a JSON array of
 * name/value nodes, looking for nodeName "resultCode". A value of "0" toasts success, sets
 * RESULT_OK and finishes; any other value toasts a failure. A null parse result or any exception
 * thrown inside the try shows the fetch-error toast.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class ObdBackResultListener implements ResponseCallback {

    final ObdAsgnFragmentActivity activity;

    ObdBackResultListener(ObdAsgnFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Log.v("backResult", result);
        try {
            JSONArray jsonArray = JSONArray.parseArray(result);
            // A null parse result, as fastjson returns for empty text, stops here with the error
            // toast.
            if (jsonArray == null || jsonArray.equals("")) {
                Toast.makeText(this.activity, "获取回单结果异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if (jsonArray != null && jsonArray.size() > 0) {
                // Every resultCode node is acted on separately, so a reply carrying two of them
                // toasts twice.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject n = jsonArray.getJSONObject(i);
                    if ("resultCode".equalsIgnoreCase(n.getString("nodeName"))) {
                        if (!"0".equalsIgnoreCase(n.getString("value"))) {
                            Toast.makeText(this.activity, "回单异常", Toast.LENGTH_SHORT)
                                .show();
                        } else {
                            Toast.makeText(this.activity, "回单成功", Toast.LENGTH_SHORT)
                                    .show();
                            this.activity.setResult(Activity.RESULT_OK);
                            this.activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, "获取回单结果异常", Toast.LENGTH_SHORT).show();
        }
    }
}
