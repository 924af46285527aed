/*
 * Parses the unlock reply and reports the outcome in a short toast on the activity. It only shows
 * messages and does not change any activity state.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * 解锁结果回调
 */
class ObdAsgnUnlockResultCallback implements ResponseCallback{
    final ObdAsgnFragmentActivity activity;
    ObdAsgnUnlockResultCallback(ObdAsgnFragmentActivity activity){
        this.activity=activity;
    }
    @Override
    public void onComplete(String resp) {
        // This expects result.result_info carrying resp_code and resp_desc. Code "0" means
        // unlocked; any other code shows resp_desc.
        JSONObject respJson = JSON.parseObject(resp);
        // The reply must contain a result object, because its result_info and value fields are
        // read without a null check.
        JSONObject result = respJson.getJSONObject("result");
        JSONObject result_info = result.getJSONObject("result_info");
        if(result_info!=null){
            String resp_code = result_info.getString("resp_code");
            String resp_desc = result_info.getString("resp_desc");
            // The literal is on the left, so a missing resp_code does not throw. It falls to the
            // else branch, which shows resp_desc.
            if("0".equalsIgnoreCase(resp_code)){
                Toast.makeText(activity, "解锁成功!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, resp_desc, Toast.LENGTH_SHORT).show();
            }
        }else{
            // Without result_info, the text in result.value is shown.
            Toast.makeText(activity, result.getString("value"), Toast.LENGTH_SHORT).show();
        }
    }
}
