/*
 * Handles the reply to an unlock request. A resp_code of "0" in result.result_info shows a success
 * toast and refreshes the fragment, and any other code shows resp_desc. A reply without
 * result_info shows the result's value text.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.framework.listener.ResponseCallback;

class WoListUnlockResultCallback implements ResponseCallback {
    final WoList4HBFragment fragment;

    WoListUnlockResultCallback(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response);
        com.alibaba.fastjson.JSONObject result = object.getJSONObject("result");
        com.alibaba.fastjson.JSONObject resultInfo = result.getJSONObject("result_info");
        if(resultInfo!=null){
        String respCode = resultInfo.getString("resp_code");
        String respDesc = resultInfo.getString("resp_desc");

        // The comparison ignores case, and a null resp_code falls through to the failure toast.
        if ("0".equalsIgnoreCase(respCode)) {
            Toast.makeText(this.fragment.getActivity(), "解锁成功!", Toast.LENGTH_SHORT).show();
            this.fragment.refresh();
        } else {
            Toast.makeText(this.fragment.getActivity(), respDesc, Toast.LENGTH_SHORT).show();
        }
        }else{
            Toast.makeText(this.fragment.getActivity(), result.getString("value"), Toast.LENGTH_SHORT).show();
        }
    }
}
