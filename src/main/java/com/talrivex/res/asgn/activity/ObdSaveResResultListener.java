/*
 * Handles the reply to the OBD wiring save and either closes the OBD activity or tells the user
 * why it did not succeed. The reply is a JSON array of {nodeName, value} objects. The method
 * collects the resultCode and resultMsg values from it. Code "0" shows a success toast, returns
 * RESULT_OK and finishes the activity. Code "1" shows the server's resultMsg. Any other code shows
 * nothing. An empty reply, or any exception while parsing or reading it, ends with a generic error
 * toast.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * OBD配线保存（asgnObdConn）结果回调
 */
class ObdSaveResResultListener implements ResponseCallback{
    final ObdAsgnFragmentActivity activity;
    ObdSaveResResultListener(ObdAsgnFragmentActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String resp) {
        Log.v("refusedResult", resp);
        try {
            // A null or empty array stops here with the error toast, so the code below always has
            // at least one node to scan.
            JSONArray array = JSONArray.parseArray(resp);
            if(array==null || array.isEmpty()){
                Toast.makeText(activity, "获取转重配线结果异常", Toast.LENGTH_SHORT).show();
                return;
            }
            if(array != null && array.size()>0){
                String resultCode = "";
                String resultMsg = "";
                // Node names are matched ignoring case. If a name appears more than once, the last
                // value wins. For example,
                // [{"nodeName":"resultCode","value":"1"},{"nodeName":"resultMsg","value":"m"}]
                // ends with a toast showing "m".
                for(int i = 0;i<array.size();i++){
                    JSONObject json = array.getJSONObject(i);
                    if("resultCode".equalsIgnoreCase(json.getString("nodeName"))){
                        resultCode = json.getString("value");
                    }else if("resultMsg".equalsIgnoreCase(json.getString("nodeName"))){
                        resultMsg = json.getString("value");
                    }
                }
                // A reply with no resultCode node leaves the code as "", which matches neither
                // branch, so nothing is shown and the activity stays open.
                if("0".equalsIgnoreCase(resultCode)){
                    //配线成功
                    Toast.makeText(activity, "配线成功", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }else if("1".equalsIgnoreCase(resultCode)){
                    Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(activity, "获取配线结果异常", Toast.LENGTH_SHORT).show();
        }
    }
}
