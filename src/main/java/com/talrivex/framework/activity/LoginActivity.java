/*
 * Restores the saved user name from the private preferences "frameworkLogin", and the password
 * only when remember was on. It logs in at once when auto login was saved and a password was
 * restored. login checks the inputs, saves the choices and posts the encrypted password.
 * afterLogin caches the user, menus, theme and custom data in the shared store, then lets
 * LoginNavigator's observers load before the home screen opens. Back is a two-step exit, as on the
 * other screens.
 */
package com.talrivex.framework.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.app.activity.LoginNavigator;
import com.talrivex.framework.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.EncryptUtils;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditLabelText;

/**
 * Framework login screen: user name and password, "remember password" and "auto login"; a
 * successful login caches the user and opens the framework HomeActivity.
 */
public class LoginActivity extends Activity {

    /**
     * Static and separate from the other screens' flags, so a first back press here does not set
     * the exit flag on HomeActivity.
     */
    static boolean isExiting = false;

    EditLabelText usernameInput;
    EditLabelText passwordInput;
    CheckBox rememberPasswordCheckBox;
    CheckBox autoLoginCheckBox;
    /**
     * True only when a remembered password was put into the field; together with autoLogin it
     * starts the login at startup.
     */
    boolean autoFilled = false;
    boolean autoLogin = false;
    boolean rememberPassword = false;

    final Handler handler = new LoginResetHandler(this);
    private SharedPreferences loginPrefer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        usernameInput = (EditLabelText) findViewById(R.id.login_edit_username);
        passwordInput = (EditLabelText) findViewById(R.id.login_edit_password);
        rememberPasswordCheckBox = (CheckBox) findViewById(R.id.login_remember_password);
        autoLoginCheckBox = (CheckBox) findViewById(R.id.login_auto_login);

        loginPrefer = getSharedPreferences("frameworkLogin", MODE_PRIVATE);
        rememberPassword = loginPrefer.getBoolean("rememberPassword", false);
        autoLogin = loginPrefer.getBoolean("autoLogin", false);
        rememberPasswordCheckBox.setChecked(rememberPassword);
        autoLoginCheckBox.setChecked(autoLogin);
        usernameInput.setValue(loginPrefer.getString("username", ""));
        if (rememberPassword) {
            passwordInput.setValue(loginPrefer.getString("password", ""));
            autoFilled = true;
        }

        rememberPasswordCheckBox.setOnCheckedChangeListener(new RememberPasswordListener(this));
        autoLoginCheckBox.setOnCheckedChangeListener(new AutoLoginListener(this));
        findViewById(R.id.login_relative_layout1).setOnTouchListener(new UsernameFocusTouchListener(this));
        findViewById(R.id.login_relative_layout2).setOnTouchListener(new PasswordFocusTouchListener(this));
        usernameInput.setOnClickListener(new ClearCredentialsListener(this));
        passwordInput.setOnClickListener(new ClearInputListener(this));
        findViewById(R.id.login_btn_login).setOnClickListener(new LoginClickListener(this));

        // Auto login alone is not enough: with remember off the password field is empty, so the
        // user must log in by hand.
        if (autoLogin && autoFilled) {
            login();
        }
    }

    void login() {
        String username = usernameInput.getValue();
        String password = passwordInput.getValue();
        // If either field is empty, login stops here before anything is saved.
        if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入用户名或密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saving happens before the request, so the name and choices persist even if the login
        // fails. Without remember, the stored password is overwritten with "". commit writes
        // synchronously.
        loginPrefer.edit().putString("username", username)
                .putString("password", rememberPassword ? password : "")
                .putBoolean("rememberPassword", rememberPassword)
                .putBoolean("autoLogin", autoLogin).commit();
        JSONObject params = new JSONObject();
        params.put("username", username);
        params.put("password", EncryptUtils.encrypt(password));
        // "afterLogin" matches the public method below by name, so keep the two in step when
        // renaming.
        new ServiceRequest("mobileService/login", params, "afterLogin", this).execute();
    }

    public void afterLogin(String response) {
        JSONObject result = JSONObject.parseObject(response);
        JSONObject sysuser = result.getJSONObject("sysuser");
        // A reply without sysuser leaves the cache untouched and the screen as it is.
        if (sysuser == null) {
            return;
        }
        PreferenceStore cache = new PreferenceStore("com.talrivex.rms.default");
        cache.putAll(sysuser);
        JSONArray menus = result.getJSONArray("functions");
        JSONArray custom = result.getJSONArray("custom");
        // Missing menus or custom arrays are stored as "", so these keys are always overwritten
        // and no earlier user's list stays behind.
        cache.put("menus", (menus == null ? "" : menus.toString()));
        cache.put("theme", result.getString("theme"));
        cache.put("custom", (custom == null ? "" : custom.toString()));
        // the login data's observers (menus, pages) run first; the home opens when they are done
        new LoginNavigator(this, new LoginDataLoadedListener(this)).proceed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same two-step exit: keys other than back go to the default handling, and back is always
        // consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!isExiting) {
            isExiting = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            new Handler().postDelayed(new LoginExitRunnable(this), 700L);
        }
        return true;
    }
}
