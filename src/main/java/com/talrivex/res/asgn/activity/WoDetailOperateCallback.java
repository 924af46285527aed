/*
 * Response callback for an operation started from the detail activity. It parses the reply, reads
 * resp_desc from its result_info object and shows that text in a short toast.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class WoDetailOperateCallback implements ResponseCallback {

    WoDetailOperateCallback(WoDetailInfoActivity woDetailInfoActivity) {
        this.activity = woDetailInfoActivity;

    }

    @Override
    public void onComplete(String response) {
        JSONObject responseObject = JSONObject.parseObject(response);
        String str = responseObject.getJSONObject("result_info")
                .getString("resp_desc");

        // An empty description is replaced by a fixed "operation failed" message, so the toast is
        // not blank.
        if (StringUtil.isEmpty(str)) {
            str = "操作失败";
        }

        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
    }

    private WoDetailInfoActivity activity;
}
