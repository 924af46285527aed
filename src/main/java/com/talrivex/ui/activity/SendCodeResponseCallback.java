/*
 * Handles the reply to a send-code request. A resultCode of "0" shows a confirmation toast and
 * starts the resend countdown: it schedules createTimerTask() on the activity's timer to run
 * immediately and then every 1000 ms. Any other code is ignored without a message.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class SendCodeResponseCallback implements ResponseCallback {
    final CheckNumLoginActivity activity;

    SendCodeResponseCallback(CheckNumLoginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(String response) {
        JSONObject responseJson = JSONObject.parseObject(response);
        String resultCode = responseJson.getString("resultCode");
        if ("0".equalsIgnoreCase(resultCode)) {
            Toast.makeText(this.activity, "验证码发送成功", Toast.LENGTH_SHORT).show();
            this.activity.timer.scheduleAtFixedRate(this.activity.createTimerTask(), 0L, 1000L);
        }

    }
}
