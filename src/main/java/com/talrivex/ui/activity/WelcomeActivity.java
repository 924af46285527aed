/*
 * Launch screen that decides how the app starts. onCreate finishes duplicate launcher starts and
 * returns to an existing home screen when a push start finds one. Otherwise it begins one start
 * path chosen by province code and launch data: the plugin launcher, the phone authentication SDK,
 * or a splash layout followed by background initialisation. requestStaffLogin registers the data
 * observers named in resources and then sends a province-specific login request. gotoLoginActivity
 * leaves for the login screen.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.adapter.AdapterObservable;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.brivirix.party.LTMHSDKManager;
import com.brivirix.party.MHSDKManager;
import com.torritro.ict.platform.plugin.launcher.PluginLauncher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomeActivity extends Activity
{
    String logTag = "WelcomeActivity";
    
    /**
     * Shared by each staff login request as its loading dialog.
     */
    final LoadingDialog progressDialog = new LoadingDialog(this);
    
    /**
     * 观察者模式
     */
    public final AdapterObservable observerAdapter = new AdapterObservable();
    
    /**
     * 公共缓存（配置参数）
     */
    PreferenceStore defaultCache = new PreferenceStore("com.talrivex.rms.default");
    
    /**
     * 启动标记
     */
    private boolean startedFlag = false;
    
    /**
     * 数据
     */
    String launchData = "";
    
    Handler handler = new InitHandler(this);
    
    /**
     * 手机认证回调
     */
    MHSDKManager.AccessStateListener accessStateListener = new WelcomeAccessListener(this);
    
    /**
     * 后台初始化
     */
    final void startBackgroundInit()
    {
        // A thread pool runs SplashRunnable so initialisation stays off the calling thread.
        ExecutorService es = Executors.newCachedThreadPool();
        es.execute(new SplashRunnable(this));
    }
    
    /**
     * 工号登录请求
     * 
     * @param staffId
     * @param phoneNumber
     */
    final void requestStaffLogin(String staffId, String phoneNumber)
    {
        // 注册观察者
        try
        {
            // Each entry of the def_data_observer string array is a class name. The class needs a
            // public constructor taking AdapterObservable, and the instance is registered as a
            // DataSetObserver.
            int defDataArray = getResources().getIdentifier("def_data_observer", "array", getPackageName());
            String[] DATA_ARRAY = getResources().getStringArray(defDataArray);
            if (DATA_ARRAY != null && DATA_ARRAY.length > 0)
            {
                for (int index = 0; index < DATA_ARRAY.length; index++)
                {
                    String className = DATA_ARRAY[index];
                    
                    Class<?> claz = Class.forName(className);
                    Constructor<?> constructor = claz.getConstructor(AdapterObservable.class);
                    Object object = constructor.newInstance(observerAdapter);
                    observerAdapter.registerObserver((DataSetObserver) object);
                }
            }
            
            // Set after all observers are registered; it is skipped when a reflection step throws,
            // because the catch clauses follow.
            observerAdapter.setEmptyListener(new WelcomeLoginSuccessListener(this));
        }
        catch (InstantiationException e1)
        {
            // Every reflection failure only shows the same error toast; the login request below is
            // still sent.
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        catch (IllegalAccessException e1)
        {
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        catch (NoSuchMethodException e1)
        {
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        catch (IllegalArgumentException e1)
        {
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        catch (InvocationTargetException e1)
        {
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        catch (ClassNotFoundException e1)
        {
            AlertDialog.makeToast(WelcomeActivity.this, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
        
        String serviceName = null;
        JsonMap data = null;
        // 吉林、北京登录信息接口不一样
        if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())
                || "BJ".equalsIgnoreCase(SysUser.getProvinceCode()))
        {
            serviceName = "rms2WyService";// 吉林,北京
            data = JsonMap.create().put("accessToken", staffId).put("url", phoneNumber);
        }
        else
        {
            serviceName = "userService";// 其他省份
            data = JsonMap.create().put("staffId", staffId);
        }
        
        Log.v("request param", serviceName);
        
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(data.toString()),
                serviceName, "", new WelcomeStaffLoginCallback(this), new WelcomeErrorListener(this),
                this);
        request.setLoadingDialog(progressDialog);
        request.execute();
        
    }
    
    final void gotoLoginActivity()
    {
        Log.v(logTag, "正常启动至登录界面");
        // finish follows startActivity so the welcome screen leaves the back stack.
        Intent intent = new Intent(WelcomeActivity.this, MainLoginActivity.class);
        startActivity(intent);
        finish();
        return;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null)
        {
            launchData = extras.getString("_data");
        }
        
        // 判断是不是初次创建，若不是则应该关闭
        if (!isTaskRoot() && StringUtil.isBlank(launchData))
        {
            final Intent startIntent = getIntent();
            final String action = startIntent.getAction();
            if (startIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action))
            {
                finish();
                return;
            }
        }
        
        // A start that XGPushManager reports as coming from a push is closed when a HomeActivity
        // instance already exists.
        if ((XGPushManager.onActivityStarted(this) != null)
                && (MosApp.getInstance().findActivity(HomeActivity.class) != null))
        {
            finish();
        }
        else
        {
            // 设置启动页面样式
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            
            if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()))
            {
                PluginLauncher.start(this, new WelcomeLoginCallback(this));
            }
            else
            {
                // The authentication SDK path applies only to BJ/JL and only with launch data.
                // Every other case shows the splash layout and starts background initialisation.
                if (("BJ".equalsIgnoreCase(SysUser.getProvinceCode())
                        || "JL".equalsIgnoreCase(SysUser.getProvinceCode()))
                        && !StringUtil.isBlank(launchData))
                {
                    // 初始化手机认证sdk
                    LTMHSDKManager.getInstance().init(this);
                    LTMHSDKManager.getInstance().registerAccessStateListener("YOUR_APP_KEY", accessStateListener);
                }
                else
                {
                    LayoutInflater inflater = this.getLayoutInflater();
                    View view = inflater.inflate(R.layout.welcome_activity, null);
                    // 根据产品设置，制定相应样式的图片
                    if ("掌沃资源".equalsIgnoreCase(SysUser.getCnPackageName()))
                    {
                        // One specific package display name gets its own splash background.
                        view.setBackgroundResource(R.drawable.welcome_rms_sx);
                    }
                    setContentView(view);// 设置为自定义的启动界面
                    
                    startBackgroundInit();
                }
            }
        }
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    
    @Override
    protected void onDestroy()
    {
        // Unregistration uses the same province test as registration in onCreate but does not
        // check launchData.
        if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())
                || "BJ".equalsIgnoreCase(SysUser.getProvinceCode()))
        {
            LTMHSDKManager.getInstance().unRegisterAccessStateListener(accessStateListener);
        }
        
        super.onDestroy();
    }
}
