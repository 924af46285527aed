/*
 * Reads the last saved account in onCreate and gives this activity to MainLoginClickListener for
 * the send button. The login reply comes back to afterLogin, which shows a toast saying whether
 * the server accepted it.
 */
package com.talrivex.framework.template;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.R;

/**
 * 模版演示功能: logs in again with the account saved by the last login (prefs "username" and
 * "password") and tells whether the server accepted it.
 */
public class MainActivity extends Activity {

    /**
     * Public, so other classes, such as the click listener, can read the saved account.
     */
    public String username;
    public String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_login_activity);
        // Two separate preference files, each holding one key of the same name; either defaults to
        // "" when nothing was saved.
        SharedPreferences userPrefer = getSharedPreferences("username", 0);
        SharedPreferences passwordPrefer = getSharedPreferences("password", 0);
        username = userPrefer.getString("username", "");
        password = passwordPrefer.getString("password", "");
        findViewById(R.id.send_to_btn).setOnClickListener(new MainLoginClickListener(this));
    }

    public void afterLogin(String response) {
        JSONObject result = JSONObject.parseObject(response);
        // Counts as success only when the reply parses and holds a non-null "sysuser".
        boolean success = result != null && result.get("sysuser") != null;
        Toast.makeText(this, success ? "登录成功" : "登录失败", Toast.LENGTH_SHORT).show();
    }
}
