/*
 * Login screen that prefills the user name saved in the "username" preferences and sends a login
 * when its button is clicked. The server reply reaches afterLogin, which shows a toast. login()
 * sets suppressSelectAll before the request goes out, and SelectAllTouchListener receives this
 * activity, so the flag is visible to it.
 */
package com.talrivex.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.R;
import com.talrivex.framework.listener.LoginRequest;

/**
 * 模版演示功能: user name and password login; touching the user name selects it whole, except for
 * the first touch after a login was sent.
 */
public class MainLoginActivity extends Activity {

    EditText inputField;
    boolean suppressSelectAll = false;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login_activity);
        inputField = (EditText) findViewById(R.id.user_name_txt);
        passwordField = (EditText) findViewById(R.id.password_txt);
        // Mode 0 is MODE_PRIVATE; with nothing saved, the field starts empty.
        inputField.setText(getSharedPreferences("username", 0).getString("username", ""));
        inputField.setOnTouchListener(new SelectAllTouchListener(this));
        findViewById(R.id.online_login_btn).setOnClickListener(new MainLoginButtonListener(this));
    }

    void login() {
        suppressSelectAll = true;
        // The callback is named by a string, so renaming afterLogin breaks the reply without a
        // compile error.
        new LoginRequest(inputField.getText().toString(), passwordField.getText().toString(), "afterLogin", this)
                .execute();
    }

    public void afterLogin(String response) {
        JSONObject result = JSONObject.parseObject(response);
        // Success needs both a parsable reply and a non-null "sysuser" entry; an empty or
        // unparsable reply counts as failure.
        boolean success = result != null && result.get("sysuser") != null;
        Toast.makeText(this, success ? "登录成功" : "登录失败", Toast.LENGTH_SHORT).show();
    }
}
