/*
 * Handles the login plugin's JSON result by its ret code: 0 requests a staff login with
 * data.userId, 1 shows the welcome layout and starts background initialization, and any other code
 * logs and toasts error.desc.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.util.LogUtil;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.torritro.ict.platform.plugin.callback.ResultCallback;

class WelcomeLoginCallback implements ResultCallback {
    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onResult(String result) {
        JSONObject resultObj = JSONObject.parseObject(result);
        // getInteger returns an Integer, so a reply without ret fails on unboxing with a
        // NullPointerException.
        int retCode = resultObj.getInteger("ret");
        switch (retCode) {
            case 0:
                JSONObject data = resultObj.getJSONObject("data");
                String staffID = data.getString("userId");
                // An empty user id or "-1" returns without changing the screen or starting a
                // login.
                if (StringUtil.isEmpty(staffID)
                        || "-1".equalsIgnoreCase(staffID)) {
                    return;
                }

                this.activity.requestStaffLogin(staffID, "");
                this.activity.setContentView(R.layout.welcome_activity);
                // The app key becomes "gk" only on this successful-login path.
                MosApp.getInstance().setAppKey("gk");
                break;
            case 1:
                LayoutInflater inflater = this.activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.welcome_activity, null);
                this.activity.setContentView(view);
                this.activity.startBackgroundInit();
                break;
            default:
                JSONObject error = resultObj.getJSONObject("error");
                LogUtil.error(activity.logTag, error.getString("desc"));
                AlertDialog.makeToast(this.activity, AlertDialog.MsgType.INFO, error.getString("desc")).show();
                break;
        }
    }
}
