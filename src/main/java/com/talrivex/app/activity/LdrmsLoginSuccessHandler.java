/*
 * Runs after a successful login in LDRMSMInterfaceActivity. It posts message 1 to the activity's
 * handler, stores the isSuccess flag in the isLoginSuccess preferences, and then picks the next
 * screen. If the params map holds an nmbusinessaction value, that value is decrypted with AesUtil
 * and parsed as JSON, and its action field can route to an address-maintenance screen or a
 * construction screen. Every other case opens the home screen, and each path finishes the
 * activity.
 */
package com.talrivex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.HomeActivity;
import com.talrivex.ui.adapter.EmptyListener;
import com.talrivex.ui.util.AesUtil;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class LdrmsLoginSuccessHandler implements EmptyListener {

    final LDRMSMInterfaceActivity activity;
    final HashMap params;

    LdrmsLoginSuccessHandler(LDRMSMInterfaceActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onEmpty() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
        SharedPreferences pref = activity.getSharedPreferences("isLoginSuccess", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isSuccess", true);
        // commit writes synchronously, so the flag is saved before any next screen starts.
        editor.commit();
        // A null params map gives an empty action, which goes straight to the home screen below.
        String businessAction = this.params == null ? "" : (String) this.params.get("nmbusinessaction");
        if (!StringUtil.isEmpty(businessAction)) {
            try {
                String key = "YOUR_DECRYPT_KEY";
                String decryptedParams = AesUtil.decrypt(businessAction, key);
                JSONObject json = JSON.parseObject(decryptedParams);
                String action = json.getString("action");
                if ("WO_ADDR_MAINTAIN".equalsIgnoreCase(action)) {
                    Intent intent = new Intent("com.talrivex.res.accept.activity.OrderAddressActivity");
                    intent.putExtra("appAction", "WO_ADDR_MAINTAIN");
                    activity.startActivity(intent);
                    activity.finish();
                    // Returning here keeps the home-screen launch below from also running.
                    return;
                }
                if ("WO_CONSTRUCTION".equalsIgnoreCase(action)) {
                    Intent intent = new Intent("rms_res_asgn");
                    intent.putExtra("appAction", "WO_CONSTRUCTION");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
            } catch (Exception e) {
                // A decryption or parsing failure shows an error, then falls through to the
                // home-screen launch below.
                e.printStackTrace();
                activity.showError("获取参数异常，解密失败！");
            }
        }
        // Reached when there is no business action, when the action matches neither case, or after
        // a decryption error; loginMain is set to rms for HomeActivity.
        Intent intent = new Intent(activity, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginMain", "rms");
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
