/*
 * Checks the authentication response for SplashActivity. An RSP of "0" posts empty message 1 to
 * the activity's handler, and any other or missing value shows an authentication-failure error.
 */
package com.talrivex.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class SplashAuthResponseHandler implements ResponseCallback {

    final SplashActivity activity;

    SplashAuthResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String data) {
        JSONObject json = JSONObject.parseObject(data);
        if (!"0".equalsIgnoreCase(json.getString("RSP"))) {
            activity.showError("鉴权认证失败！");
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
