/*
 * Reads the detail response for the device picked in OBDDeviceItemClickListener and copies its
 * fields into the Intent given at construction. The dialog then finishes with that Intent as its
 * result. The response has the same layered layout as the device list: allDeviceForJson, then a
 * child, then a child named oDDForJson, whose children become extras. The extras are added on top
 * of the "name" and "id" extras already in the Intent.
 */
package com.talrivex.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class OBDDeviceResultCallback implements ResponseCallback {
    final OBDDeviceDialogActivity activity;
    final Intent intent;

    OBDDeviceResultCallback(OBDDeviceDialogActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onComplete(String response) {
        JSONArray resultArray = JSONObject.parseArray(response);
        String resultKey = "-1";
        for (int i = 0; i < resultArray.size(); i++) {
            JSONObject jo = resultArray.getJSONObject(i);
            if (jo.get("nodeName").equals("allDeviceForJson")) {
                JSONArray jsonArray = jo.getJSONArray("nodes");
                if (jsonArray != null && jsonArray.size() > 0) {
                    int len = jsonArray.size();
                    for (int m = 0; m < len; m++) {
                        JSONObject object = jsonArray.getJSONObject(m);
                        JSONArray array = object.getJSONArray("nodes");
                        if (array != null && array.size() > 0) {
                            int length = array.size();
                            for (int k = 0; k < length; k++) {
                                JSONObject subJo = array.getJSONObject(k);
                                String nodeName = subJo.getString("nodeName");
                                if ("oDDForJson".equalsIgnoreCase(nodeName)) {
                                    JSONArray datas = subJo.getJSONArray("nodes");
                                    for (int j = 0; j < datas.size(); j++) {
                                        JSONObject data = datas.getJSONObject(j);
                                        // Extra keys are the lowercased node names, so an "id"
                                        // node here replaces the "id" extra set by the click
                                        // listener.
                                        intent.putExtra(data.getString("nodeName").toLowerCase(), data.getString("value"));
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (jo.get("nodeName").equals("allDeviceResultForJson")) {
                JSONArray jsonArray = jo.getJSONArray("nodes");
                for (int i2 = 0; i2 < jsonArray.size(); i2++) {
                    JSONObject item = jsonArray.getJSONObject(i2);
                    if (item.get("nodeName").equals("resultKey")) {
                        resultKey = item.getString("value");
                    } else if (item.get("nodeName").equals("resultValue")) {
                        item.getString("value");
                    }
                }

            }

        }
        // Both result keys lead to the same result code and Intent, so the caller always receives
        // the Intent with whatever extras were parsed, even when no detail node came back.
        if ("1".equalsIgnoreCase(resultKey)) {
            activity.setResult(activity.getResultCode(), intent);
            activity.finish();
        } else {
            activity.setResult(activity.getResultCode(), intent);
            activity.finish();
        }
    }
}
