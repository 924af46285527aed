/*
 * Runs the SMS-code login step for a phone number passed in through the intent. loginWithCheckNum
 * first registers the post-login observers named in a string-array resource, then posts the phone
 * number and code. The server reply is handled by afterLogin, which stores the session and
 * notifies those observers. A Timer runs a countdown task every second while the screen is
 * visible, and requestCheckNum asks the service to send a new code.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AdapterObservable;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.JsonUtils;
import com.talrivex.ui.util.LogUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.TitleBarView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.TimerTask;

public class CheckNumLoginActivity extends Activity {

    EditLabelText checkNumEdit;
    private Button okButton;
    TextView reRequestCheckNumText;
    private String phoneNum = "";
    /**
     * Loading indicator handed to the login request through setLoadingDialog.
     */
    final LoadingDialog requestListener = new LoadingDialog(this);

    /**
     * Session preferences that afterLogin fills with the logged-in user's data.
     */
    private PreferenceStore sessionCache = new PreferenceStore("com.talrivex.rms.default");

    /**
     * 已注册的登录成功处理回调
     */
    public final AdapterObservable dataObserverList = new AdapterObservable();

    /**
     * Shared by onStart and onStop. Its tasks run on the Timer's own background thread, not the UI
     * thread.
     */
    Timer timer = new Timer();
    Handler handler = new CountdownHandler(this);

    /**
     * onStart needs a new task every time, because a TimerTask cannot be scheduled twice.
     */
    final TimerTask createTimerTask() {
        return new CountdownTask(this);
    }

    final void loginWithCheckNum(String checkNum) {
        try {
            // The array is looked up by name at runtime. Each entry must name a DataSetObserver
            // class with a public constructor taking AdapterObservable.
            int id = getResources().getIdentifier("def_data_observer", "array", getPackageName());
            String[] dataObserverClassNames = getResources().getStringArray(id);

            if (dataObserverClassNames != null && dataObserverClassNames.length > 0) {
                for (int i = 0; i < dataObserverClassNames.length; i++) {
                    // Each named class is loaded, built with the shared observer list and
                    // registered on it, so notifyChanged in afterLogin reaches every one.
                    Class<?> clazz = Class.forName(dataObserverClassNames[i]);
                    Constructor<?> c = clazz.getConstructor(AdapterObservable.class);
                    Object ob = c.newInstance(dataObserverList);
                    dataObserverList.registerObserver((DataSetObserver) ob);
                }
            }
            // LoginSuccessListener is set as the list's empty listener only after all observers
            // are registered.
            dataObserverList.setEmptyListener(new LoginSuccessListener(this));
        } catch (InstantiationException e) {
            // Any reflection failure shows the same configuration-error toast, but execution falls
            // through and the login request is still sent.
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        } catch (IllegalAccessException e) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        } catch (NoSuchMethodException e) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        } catch (IllegalArgumentException e) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        } catch (InvocationTargetException e) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        } catch (ClassNotFoundException e) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }

        JsonMap m = JsonMap.create()
                .put("phoneNum", phoneNum)
                .put("checkNum", checkNum);

        // The reply is routed by the method name "afterLogin" on this activity, so that string and
        // the method below must match.
        ServiceRequest request = new ServiceRequest("mobileService/SMSlogin",
                JSONObject.parseObject(m.toString()), "afterLogin", this);
        request.setLoadingDialog(requestListener);
        request.execute();
    }

    final void requestCheckNum() {

        JSONObject requestObj = new JSONObject();
        // Only the phone number goes into the request body.
        requestObj.put("phoneNum", phoneNum);

        ServiceRequest request = new ServiceRequest(requestObj,
                "messageLoginInfoService", "", new SendCodeResponseCallback(this), this);
        request.setShowProgress(true);
        request.execute();
    }


    public void afterLogin(String serverResponse) {
        JSONObject responseObj = JSONObject.parseObject(serverResponse);

        LogUtil.info("CheckNumLoginActivity", responseObj.toString());
        // A reply without "sysuser" stores nothing and notifies no observers.
        if (responseObj.get("sysuser") != null) {

            JSONObject sysUserObj = JsonUtils.getJSONObject(responseObj, "sysuser");
            String theme = JsonUtils.getString(responseObj, "theme");
            JSONArray menusArray = JsonUtils.getJSONArray(responseObj, "functions");
            JSONArray customArray = JsonUtils.getJSONArray(responseObj, "custom");

            this.sessionCache.putAll(sysUserObj);
            // Missing menu or custom arrays are stored as empty strings rather than null.
            this.sessionCache.put("menus", menusArray == null ? "" : menusArray.toString());
            this.sessionCache.put("theme", theme);
            this.sessionCache.put("custom", customArray == null ? "" : customArray.toString());

            // Marks this login as online and allows later offline logins.
            CacheClearer.putBoolean(this, "isOffLogin", false);
            CacheClearer.putBoolean(this, "canUseOffLogin", true);

            // Runs the observers registered in loginWithCheckNum.
            dataObserverList.notifyChanged();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_number_login_activity);

        TitleBarView titleBar = (TitleBarView) findViewById(R.id.sms_login_title);
        titleBar.setLeftBtnClickListener(new CheckNumBackClickListener(this));
        titleBar.setTitleRightButtonVisibility(View.GONE);
        titleBar.setTitleText("登录");

        checkNumEdit = (EditLabelText) findViewById(R.id.check_number_edit);
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new SendCodeClickListener(this));

        // Requires a "phoneNum" extra, and a null getExtras() fails here.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        reRequestCheckNumText = (TextView) findViewById(R.id.re_request_check_num);
        reRequestCheckNumText.setText("测试");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ticks the countdown every 1000 ms starting at once. onStop cancels the Timer's tasks and
        // puts a new Timer in its place, so only this task ticks.
        timer.schedule(createTimerTask(), 0, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer throws IllegalStateException when asked to schedule, which is why a
        // fresh one replaces it.
        timer.cancel();
        timer = new Timer();
    }
}
