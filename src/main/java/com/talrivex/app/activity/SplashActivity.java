package com.talrivex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;

/**
 * Entry for another app that hands over a token and a staff id (extras "token" and "staffId"):
 * the token is fetched and checked, then the staff member is logged in and HomeActivity opens.
 */
public class SplashActivity extends Activity {

    final Handler handler = new SplashMessageHandler(this);
    final PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
    LoginNavigator navigator;
    String token;
    private String staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_activity);
        String value = getIntent().getStringExtra("token");
        staffId = getIntent().getStringExtra("staffId");
        if (StringUtil.isBlank(value) || StringUtil.isBlank(staffId)) {
            showError("获取验证信息失败，请重新尝试！");
            return;
        }
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("token", value).toJSONObject(),
                "userService", "getToken", new SplashTokenResponseHandler(this, value),
                new SplashTokenErrorListener(this), this);
        request.execute();
    }

    /** The token is saved: checks it with the server. */
    void onTokenLoaded(String value) {
        token = value;
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("token", value).toJSONObject(),
                "userService", "checkToken", new SplashAuthResponseHandler(this),
                new SplashFinishListener(this), this);
        request.execute();
    }

    /** The token passed the check: logs the staff member in. */
    void requestAuth(String token) {
        navigator = new LoginNavigator(this, new SplashLoginSuccessHandler(this));
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("staffId", staffId).put("token", token).toJSONObject(),
                "userService", "", new SplashSysUserResponseHandler(this),
                new SplashJobNumberErrorListener(this), this);
        request.execute();
    }

    void showError(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new SplashDialogCloseListener(this, dialog));
        dialog.show();
    }
}
