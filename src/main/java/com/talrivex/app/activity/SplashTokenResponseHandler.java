/*
 * Saves a received token for SplashActivity. Non-empty response text is written under token in the
 * token preferences, and then onTokenLoaded is called with the value given at construction. Empty
 * text, or an exception while saving, shows a retry message and finishes the activity.
 */
package com.talrivex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class SplashTokenResponseHandler implements ResponseCallback {

    final SplashActivity activity;
    final String value;

    SplashTokenResponseHandler(SplashActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onComplete(String data) {
        if (!StringUtil.isEmpty(data)) {
            try {
                SharedPreferences pref = activity.getSharedPreferences("token", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("token", data);
                editor.commit();
            } catch (Exception e) {
                activity.showError("获取验证信息失败，请重新尝试！");
                activity.finish();
                // Returning here keeps onTokenLoaded from running after the activity has been
                // finished.
                return;
            }
            activity.onTokenLoaded(value);
        } else {
            activity.showError("获取验证信息失败，请重新尝试！");
            activity.finish();
        }
    }
}
