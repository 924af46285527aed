/*
 * Parses a device response. When resultInfo's resultKey is "0", each object in the device array
 * becomes a HashMap of string values appended to activity.results, and the adapter is refreshed
 * once after the loop. Any other key shows resultValue as a toast. Unlike the paged query
 * callback, this one leaves the list footer alone.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

class GeneralDeviceDeviceCallback implements ResponseCallback {

    final GeneralDeviceQueryActivity activity;

    public GeneralDeviceDeviceCallback(GeneralDeviceQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject result_infoObj = json.getJSONObject("resultInfo");
        String respCode = result_infoObj.getString("resultKey");
        String respDesc = result_infoObj.getString("resultValue");
        if ("0".equalsIgnoreCase(respCode)) {
            JSONArray array = json.getJSONArray("device");
            // A missing or empty device array leaves results and the list unchanged and shows no
            // message.
            if ((array != null) && (array.size() > 0)) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject oddInfoJson = array.getJSONObject(i);
                    Iterator<String> irs = oddInfoJson.keySet().iterator();
                    String key = null;
                    String value = null;
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    while (irs.hasNext()) {
                        key = irs.next();
                        // Every value is read as a string. oddId and oddName, in any letter case,
                        // are stored as id and name, and all other keys are copied as they are.
                        value = oddInfoJson.getString(key);
                        if ("oddId".equalsIgnoreCase(key)) {
                            map.put("id", value);
                        } else if ("oddName".equalsIgnoreCase(key)) {
                            map.put("name", value);
                        } else {
                            map.put(key, value);
                        }
                    }
                    activity.results.add(map);
                }
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            //当业务处理接口请求返回结果出错时给出提示
            Toast.makeText(activity, respDesc, Toast.LENGTH_SHORT).show();
        }
    }

}
