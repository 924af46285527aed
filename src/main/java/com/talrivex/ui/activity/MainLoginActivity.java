/*
 * Login screen that fills the username and password fields from two private preference files and
 * calls login() from the button, from editor actions and from the keyboard helper. login() writes
 * both fields back, encrypts the password, and registers the observer classes listed in a
 * string-array resource on the shared AdapterObservable. It then sends the login request, handing
 * ServiceRequest the name of afterLogin(), which takes the response string. afterLogin() caches
 * the user, menus and system config, then either shows a password-policy dialog or notifies the
 * observers. The back key goes through exit(), which uses the static isExit flag and delayed
 * handler posts.
 */
package com.talrivex.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AdapterObservable;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.EncryptUtils;
import com.talrivex.ui.util.JsonUtils;
import com.talrivex.ui.util.SoftKeyboardHelper;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.regex.Pattern;

public class MainLoginActivity extends BaseActivity {

    /**
     * Static, so the flag is shared by every instance of this screen: the first back press sets
     * it, PageHandler clears it on any message, and a second press while it is true leads to the
     * app exit.
     */
    static boolean isExit = false;
    private EditText mEtUsername;
    EditText mEtPassword;
    private Button mBtnLogin;
    private TextView mSMSBtnLogin;

    private SharedPreferences sharedPreferences;
    /**
     * Built at field initialisation with this activity, before onCreate runs; every request
     * created in login() shows this same dialog.
     */
    final LoadingDialog progressDialog = new LoadingDialog(this);

    /**
     * Receives the user fields, menus, theme and permission lists in afterLogin().
     */
    private PreferenceStore cache = new PreferenceStore("com.talrivex.rms.default");

    /**
     * Observers are registered on it in login(); afterLogin() calls notifyChanged() on it only
     * when no password-policy dialog is shown.
     */
    public final AdapterObservable init = new AdapterObservable();

    protected void initView() {
        mEtUsername = (EditText) this.findViewById(R.id.user_name_txt);
        mEtPassword = (EditText) this.findViewById(R.id.password_txt);
        mBtnLogin = (Button) this.findViewById(R.id.online_login_btn);
        mSMSBtnLogin = (TextView) this.findViewById(R.id.sms_login_btn);
        // The SMS login entry stays visible only for province codes SC or DEV, compared ignoring
        // case.
        if (!"SC".equalsIgnoreCase(SysUser.getProvinceCode())&&!"DEV".equalsIgnoreCase(SysUser.getProvinceCode()))
            mSMSBtnLogin.setVisibility(View.GONE);

        // Username and password come from two separate preference files that login() writes on
        // each attempt; on first run both read back as "".
        SharedPreferences sp = getSharedPreferences("username", Context.MODE_PRIVATE);
        String userName = sp.getString("username", "");
        mEtUsername.setText(userName);

        SharedPreferences sp2 = getSharedPreferences("password", Context.MODE_PRIVATE);
        String password = sp2.getString("password", "");
        mEtPassword.setText(password);
        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int arg1,
                                          KeyEvent arg2) {
                // Logs in only for a hardware Enter key-down (actionId IME_NULL with ACTION_DOWN).
                // Returning true consumes every editor action, so the keyboard's default action
                // never runs even when no login happens.
                if ((arg1 == EditorInfo.IME_NULL) && (arg2.getAction() == KeyEvent.ACTION_DOWN)) {
                    login();
                }
                return true;
            }
        });
    }

    /**
     * Variant used for province NM: Enter on the username moves focus to the password, and the
     * password's editor actions come through SoftKeyboardHelper instead of the EditText itself.
     */
    protected void initViewNM() {
        mEtUsername = (EditText) this.findViewById(R.id.user_name_txt);
        mEtPassword = (EditText) this.findViewById(R.id.password_txt);
        mBtnLogin = (Button) this.findViewById(R.id.online_login_btn);
        mSMSBtnLogin = (TextView) this.findViewById(R.id.sms_login_btn);
        if (!"SC".equalsIgnoreCase(SysUser.getProvinceCode())&&!"DEV".equalsIgnoreCase(SysUser.getProvinceCode()))
            mSMSBtnLogin.setVisibility(View.GONE);
        SharedPreferences sp = getSharedPreferences("username", Context.MODE_PRIVATE);
        String userName = sp.getString("username", "");
        mEtUsername.setText(userName);

        mEtUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1,
                                          KeyEvent arg2) {
                if ((arg1 == EditorInfo.IME_NULL) && (arg2.getAction() == KeyEvent.ACTION_DOWN)) {
                    mEtPassword.requestFocus();
                }
                return true;
            }
        });

        SharedPreferences sp2 = getSharedPreferences("password", Context.MODE_PRIVATE);
        String password = sp2.getString("password", "");
        mEtPassword.setText(password);
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(this, mEtPassword);
        softKeyboardHelper.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True whenever actionId is IME_NULL, whatever the key action; for other actions
                // it is true only when there is no event (a soft-keyboard action) or the event is
                // not a key-down.
                if ((actionId == EditorInfo.IME_NULL) || (event == null)
                        || (event.getAction() != KeyEvent.ACTION_DOWN)) {
                    login();
                }
                return true;
            }
        });
    }

    protected void registerListener() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the button path checks that both fields are non-empty; the editor-action
                // paths call login() directly.
                if (StringUtil.isEmpty(mEtUsername.getText().toString()) || StringUtil.isEmpty(mEtPassword.getText().toString())) {
                    AlertDialog.makeToast(MainLoginActivity.this,
                            MsgType.WARN, "请输入用户名或密码").show();
                    return;
                }
                login();

            }
        });

        mSMSBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainLoginActivity.this, SMSCheckNumberActivity.class);
                MainLoginActivity.this.startActivity(intent);
                // finish() takes the login screen off the back stack, so back from the SMS screen
                // does not return here.
                MainLoginActivity.this.finish();
            }
        });
    }

    /**
     * Reads the two fields, saves them, builds the request body from the username and the
     * encrypted password, prepares the observers on init, and sends the request with afterLogin()
     * named as the callback.
     */
    public void login() {

        // The app key is set to "mos" before every attempt, ahead of building the request.
        MosApp.getInstance().setAppKey("mos");
        final String username = mEtUsername.getText().toString();
        final String password = mEtPassword.getText().toString();

        //记住用户
        final SharedPreferences.Editor editor = getSharedPreferences(
                "username", Context.MODE_PRIVATE).edit();
        editor.putString("username", username);
        editor.commit();

        //记住密码
        final SharedPreferences.Editor editor2 = getSharedPreferences(
                "password", Context.MODE_PRIVATE).edit();
        editor2.putString("password", password);
        editor2.commit();

        final String passwordCrypto = EncryptUtils.encrypt(password);
        final JSONObject params = new JSONObject();
        params.put("username", username);
        params.put("password", passwordCrypto);
        try {
            // The resource id is looked up by name, and each entry of the def_data_observer array
            // is a class name. Each class must have a public constructor taking an
            // AdapterObservable; it receives init and is registered on it. Each call creates and
            // registers a new set of instances.
            final int def_result = getResources().getIdentifier("def_data_observer", "array", getPackageName());
            final String[] def_result_arr = getResources().getStringArray(def_result);
            if (def_result_arr != null && def_result_arr.length > 0)
                for (int i = 0; i < def_result_arr.length; i++) {
                    final Class<?> rc = Class.forName(def_result_arr[i]);
                    final DataSetObserver dataSetObserverInstance = (DataSetObserver) rc.getConstructor(AdapterObservable.class).newInstance(init);
                    init.registerObserver(dataSetObserverInstance);
                }
            init.setEmptyListener(new LoginDataListener(this));
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | IllegalArgumentException
                | InvocationTargetException | ClassNotFoundException e) {
            // A reflective failure shows this toast, but the request is still sent.
            AlertDialog.makeToast(MainLoginActivity.this, MsgType.ERROR,
                    "基础数据配置异常").show();

        }
        // The request goes to mobileService/login and shows progressDialog while it runs.
        final ServiceRequest request = new ServiceRequest(
                "mobileService/login", params, "afterLogin", this);
        request.setLoadingDialog(progressDialog);
        request.execute();
    }

    /**
     * Returns null when the password meets the policy, and otherwise a Msg with code 1 and the
     * reason. Example: "Abc12345" contains lower case, upper case and digits, so level 3 fails;
     * "Abc@1234" reaches level 4 with length 8 and passes. An empty password, or one equal to the
     * account, fails before the class count.
     */
    private Msg checkPasswordSX() {
        String account = StringUtil.toText(mEtUsername.getText());
        Msg r;
        String passwd = StringUtil.toText(mEtPassword.getText());
        if (StringUtil.isEmpty(passwd)) {
            return new Msg(1, "密码不能为空");
        } else if (passwd.equals(account)) {
            return new Msg(1, "账号密码不能相同");
        } else {

            int level = 0;
            // find() checks each character class once, so level counts how many of the four
            // classes appear (0 to 4), not how many characters match.
            String regs[] = {"[a-z]+", "[A-Z]+", "[0-9]+",
                    "[^0-9a-zA-Z]+"};
            for (String reg : regs) {
                Pattern pattern = Pattern.compile(reg);
                if (pattern.matcher(passwd).find()) level++;
            }
            if (4 <= level && passwd.length() >= 8) {
                r = null;
            } else {
                r = new Msg(1, "密码位数大于等于8，必须包含大小写字母、数字、特殊字符四种");
            }
        }
        return r;
    }

    // Seeds the page version and page info caches from the bundled defaults when empty (every login's page sync
    // runs it, so a start by another app has the pages too)
    public static void initPageInfo() {
        final PreferenceStore versionCache = new PreferenceStore("com.talrivex.rms.page.versions");
        final PreferenceStore pageInfoCache = new PreferenceStore("com.talrivex.rms.pageinfo");
        Map versions = versionCache.getAll();
        // Seeding happens only while the version store is empty, so after a first run the bundled
        // defaults never overwrite stored pages.
        if (versions == null || versions.size() == 0) {
            final JSONArray pages = JSONArray.parseArray(MosApp.getInstance().getResources().getString(R.string.def_page_info));
            final SharedPreferences.Editor versionEditor = versionCache.getPreferences().edit();
            final SharedPreferences.Editor pageInfoEditor = pageInfoCache.getPreferences().edit();
            for (int i = 0; i < pages.size(); i++) {
                final JSONObject page = pages.getJSONObject(i);
                final String code = page.getString("code");
                // For each entry of the bundled JSON array, the version store maps its code to its
                // date, and the page store maps its code to the Base64 (NO_WRAP) form of the whole
                // entry's JSON text.
                versionEditor.putString(code, page.getString("date"));
                pageInfoEditor.remove(code);
                pageInfoEditor.putString(code, new String(Base64.encode(page.toString().getBytes(), Base64.NO_WRAP)));
            }
            // Page info is committed before the versions; versions are the emptiness test, so if
            // the second commit is lost the seeding runs again on the next call.
            pageInfoEditor.commit();
            versionEditor.commit();
        }
    }

    /**
     * Parses the response; all of the caching below happens only when it contains a sysuser key,
     * and otherwise the method does nothing.
     */
    public void afterLogin(String response) {
        final JSONObject result = JSONObject.parseObject(response);
        if (result.get("sysuser") != null) {

            final JSONObject sysuser = JsonUtils.getJSONObject(result, "sysuser");
            final String theme = JsonUtils.getString(result, "theme");
            final JSONArray menus = JsonUtils.getJSONArray(result, "functions");
            final JSONArray custom = JsonUtils.getJSONArray(result, "custom");
            final JSONArray dataPermissionAreaList = JsonUtils.getJSONArray(result, "dataPermissionAreaList");
            final JSONArray operations = JsonUtils.getJSONArray(result, "menus");

            cache.putAll(sysuser);
            // A missing array is stored as "" rather than left out, so readers always find the
            // key.
            cache.put("menus", menus != null ? menus.toString() : "");
            cache.put("theme", theme);
            cache.put("custom", custom != null ? custom.toString() : "");
            cache.put("dataPermissionAreaList", dataPermissionAreaList != null ? dataPermissionAreaList.toString() : "");
            cache.put("operations", operations != null ? operations.toString() : "");


            // 缓存系统配置
            final PreferenceStore sysConfigCache = new PreferenceStore("com.talrivex.rms.sysconfig");
            final JSONObject sysConfig = result.getJSONObject("sysConfig");
            sysConfigCache.putAll(sysConfig);

            // Records that this was an online login and that offline login may now be used.
            CacheClearer.putBoolean(this, "isOffLogin", false);
            CacheClearer.putBoolean(this, "canUseOffLogin", true);
            Msg msg = checkPasswordSX();
            // The dialog appears only when the password fails checkPasswordSX(), the province is
            // SX, and the system config entry under key 2019051001 is "Y". Its confirm button gets
            // OpenModifyPasswordListener, and the observers are not notified on this path.
            if (msg != null && "SX".equalsIgnoreCase(SysUser.getProvinceCode())
                    && "Y".equalsIgnoreCase(StringUtil.toText(sysConfig.getString("2019051001")))) {
                MessageDialog alert = new MessageDialog(this);
                alert.setTitle("提示");
                alert.setMessage(msg.getMsgInfo());
                alert.setCancelable(false);
                alert.setPositiveButton("确定", new OpenModifyPasswordListener(this, alert));
                alert.show();
            } else {
                // Runs the observers that login() registered on init.
                init.notifyChanged();
            }
        }
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep it in memory; every
     * message clears isExit.
     */
    private static class PageHandler extends Handler {
        WeakReference<MainLoginActivity> mActivity;

        PageHandler(MainLoginActivity activity) {
            mActivity = new WeakReference<MainLoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    isExit = false;
                    break;
            }
        }
    }

    /**
     * exit() posts its delayed message to this LoginHandler, built with this activity.
     */
    Handler mHandler = new LoginHandler(this);

    /**
     * First back press: sets isExit, shows a hint and sends message 0 after 2000 ms. A press while
     * isExit is still true posts ExitAppRunnable after 700 ms on a Handler bound to the calling
     * thread's looper.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            AlertDialog
                    .makeToast(this, MsgType.INFO, "再按一次退出程序")
                    .show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            new Handler().postDelayed(new ExitAppRunnable(this), 700L);
        }
    }

    @Override
    protected void initSlideMenu() {
        slidingMenu = this.getSlidingMenu();
        setBehindContentView(R.layout.left_menu_frame);
        // Sliding is disabled, so the menu behind the content cannot be dragged open on this
        // screen.
        slidingMenu.setSlidingEnabled(false);
    }

    @Override
    public boolean onKeyDown(
            final int keyCode,
            KeyEvent event
    ) {
        boolean flag = false;
        // The back key always goes to exit() and is not passed to super; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public boolean getIsExit() {
        return isExit;
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

        setContentView(R.layout.main_login_activity);
        // 设置标题条
        final String menuName = SysUser.getCnPackageName();
        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title1);
        titleBarView.setTitleBar(menuName, View.GONE, View.GONE, View.GONE, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The field setup must run before registerListener(), which uses the button and the field
        // views it finds.
        if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            initViewNM();
        } else {
            initView();
        }
        registerListener();
        initPageInfo();

        Drawable drawableLeftName = this.getResources().getDrawable(R.drawable.login_user_name_img);
        // setCompoundDrawables uses the bounds as given, so each icon is fixed at 35 by 35 pixels
        // here.
        drawableLeftName.setBounds(0, 0, 35, 35);
        mEtUsername.setCompoundDrawables(drawableLeftName, null, null, null);

        Drawable drawableLeftPassword = this.getResources().getDrawable(R.drawable.login_user_password_img);
        drawableLeftPassword.setBounds(0, 0, 35, 35);
        mEtPassword.setCompoundDrawables(drawableLeftPassword, null, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // For NM only: reads the package of the top activity in the most recent running task and
        // shows a long warning toast if it is not this app.
        if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
            String runningPackageName = task.topActivity.getPackageName();
            if (!(getPackageName().equalsIgnoreCase(runningPackageName))) {
                Toast.makeText(getApplicationContext(), "您的应用被非法劫持，请确认登陆环境是否安全!", Toast.LENGTH_LONG).show();
            }
        }
        super.onPause();
    }
}
