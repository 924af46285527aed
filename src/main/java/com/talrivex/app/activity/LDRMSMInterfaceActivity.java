package com.talrivex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.LoadingDialog;

import java.util.HashMap;

/**
 * Entry for another app that passes its account and an encrypted business action
 * ("nmbusinessaction") as extras: the account is matched to a system user, who is logged in, then
 * LdrmsLoginSuccessHandler routes by the decrypted action.
 */
public class LDRMSMInterfaceActivity extends Activity {

    final LoadingDialog loadingDialog = new LoadingDialog(this);
    final Handler handler = new LoadingDismissHandler(loadingDialog);
    final PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
    LoginNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_activity);
        HashMap<String, Object> params = new HashMap<String, Object>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.getString(key));
            }
        }
        ServiceRequest request = new ServiceRequest(new JSONObject(params), "userService", "queryLdRelation",
                new LdrmsLoginCallback(this, params), new LdrmsLoginErrorListener(this), this);
        request.setLoadingDialog(loadingDialog);
        request.execute();
    }

    /** Logs the matched system user in; params go on to the screen that follows. */
    void loginSysUser(String sysUserId, HashMap params) {
        navigator = new LoginNavigator(this, new LdrmsLoginSuccessHandler(this, params));
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("sysUserId", sysUserId).toJSONObject(),
                "userService", "", new LdrmsSysUserResponseHandler(this), new LdrmsInterfaceErrorListener(this), this);
        request.setLoadingDialog(loadingDialog);
        request.execute();
    }

    void showError(String message) {
        AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, message).show();
    }
}
