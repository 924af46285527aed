/*
 * Reads a Base64-encoded "info" extra from the host Activity's launch intent and parses it into a
 * map. It checks that the map's app_id equals the "BRegionAPPID" meta-data of the host app and
 * that bundle_id and authentication_code are present, then posts these with the secret key, client
 * version and package signature to the token endpoint. Calls must run in this order: getInstance,
 * init (stores the Activity, server address, secret key and version), registerAccessStateListener
 * (validates the launch intent), then connect. Outcomes reach the listener through a Handler, as
 * onComplete with the merged result map or as onError with a code and message.
 */
package com.velmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.velmero.net.GetAccessToken;
import com.velmero.utils.AnalysisUtils;
import com.velmero.utils.SignatureUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.FormBody;

public class BRegionSDKManager {

    /**
     * Filled in initData with the decoded launch fields, then merged with the server reply on
     * success. It is cleared only when initData finds an info extra, so reply entries from an
     * earlier connect stay in it until then.
     */
    HashMap<String, Object> result = new HashMap<>();
    private String TAG = BRegionSDKManager.class.getSimpleName();
    static BRegionSDKManager manager;
    private static final int ERROR_INIT = -1;
    private static final int ERROR_FAIL = -2;
    private static final int ERROR_CATCH = -3;
    /**
     * Starts at 0, becomes a negative ERROR_ value through setError, and becomes 1 after initData
     * finishes. connect sends only while it is not negative, so a value of 0 (initData never ran)
     * still lets a request go out.
     */
    private int code;
    /**
     * Static, so getAppId reports the last app_id that initData read on any instance.
     */
    private static String app_id;
    private String secret_key;
    private String authenticationCode;
    private String package_name;
    private Activity ctx;
    // 处理过名称的地址
    private String PLATFORM ="/bomp/auth/get_access_token";
    // 原始的地址
    private String server_ip;
    AccessStateListener mAccessStateListener;
    private String signature;
    private Map<String, Object> map;
    private String client_version;

    public static void backToBUP(Context context) {
        try {
            Uri uri = Uri.parse("region://main.app");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (intent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first call; every later call returns the same object.
     */
    public static BRegionSDKManager getInstance() {
        if (manager == null)
            manager = new BRegionSDKManager();
        return manager;
    }

    private SSLSocketFactory factory;

    private void initCustomizedSSLSocketFactory() {
    }

    public SSLSocketFactory getCustomizedSSLSocketFactory() {
        if (factory == null) {
            initCustomizedSSLSocketFactory();
        }
        return null;
    }

    /**
     * Returns silently, with no callback, when validation failed or no listener is registered.
     */
    public void connect() {
        if (code < 0 || mAccessStateListener == null)
        {
            return;
        }
        httpClient();
    }

    public String getAppId() {
        return app_id;
    }

    /**
     * Each value is concatenated onto an empty string, so a null field is sent as the text "null"
     * rather than passed as null to FormBody.add.
     */
    void httpClient() {
        FormBody body = new FormBody.Builder()
                .add("code", "" + authenticationCode)
                .add("app_id", "" + app_id)
                .add("secret_key", "" + secret_key)
                .add("client_type", "Android")
                .add("bundle_id", "" + package_name)
                .add("client_version", "" + client_version)
                .add("signature", "" + signature)
                .build();
        // A Handler built with no arguments binds to the calling thread's Looper, so the callbacks
        // run on that thread even though execute(true) enqueues the request on OkHttp's threads.
        // connect therefore needs a Looper thread.
        new GetAccessToken(PLATFORM, body, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops the reply when the listener was unregistered while the request was in
                // flight.
                if (mAccessStateListener == null) {
                    return;
                }
                // A negative what reports a failure (GetAccessToken uses -2), and obj, when
                // present, is used as the message.
                if (msg.what < 0) {
                       if(msg.obj!=null){
                           mAccessStateListener.onError(msg.what, (String) msg.obj);
                       }else{
                           mAccessStateListener.onError(msg.what, "网络请求失败");
                       }
                }else if (msg.what == 0) {
                    // what 0 means the server's ret was 0, and optInt also yields 0 when ret is
                    // missing. The ret, msg and optional access_token entries overwrite same-named
                    // launch fields before result goes to onComplete.
                    Map<String, Object> mHashMap = (Map<String, Object>) msg.obj;
                    result.putAll(mHashMap);
                    mAccessStateListener.onComplete(result);
                } else {
                    //Error
                    if(msg.obj!=null && msg.obj instanceof Map){
                        Map<String, Object> mHashMap = (Map<String, Object>) msg.obj;
                        // A positive ret is reported with the server's own values; for example, a
                        // reply {"ret":3,"msg":"x"} gives onError(3, "x").
                        mAccessStateListener.onError((int) mHashMap.get("ret"), (String) mHashMap.get("msg"));
                    }else {
                        mAccessStateListener.onError(msg.what, "网络请求失败");
                    }
                }
            }
        }).execute(true);
    }

    /**
     * Only stores values; the Context must really be an Activity because
     * registerAccessStateListener later reads its launch intent. A null secretKy is rejected but
     * an empty one is accepted, unlike http and clientVersion.
     */
    public void init(Context activity, String http, String secretKy, String clientVersion) {
        if (manager == null)
            throw new IllegalStateException("出错了，请调用UMSDKManager.getInstance().init(Context)方法！");
        if (activity == null)
            throw new IllegalArgumentException("出错了，参数Context不能为空！");
        if (TextUtils.isEmpty(http))
            throw new IllegalArgumentException("出错了，参数http不能为空！");
        if (secretKy == null)
            throw new IllegalArgumentException("出错了，参数secretKy不能为空！");
        if (TextUtils.isEmpty(clientVersion))
            throw new IllegalArgumentException("出错了，客户端版本不能为空！");
        if (!(activity instanceof Activity))
            throw new IllegalArgumentException("出错了，参数类型必须是Activity的Context！");
        this.client_version = clientVersion;
        ctx = (Activity) activity;
        secret_key = secretKy;
        server_ip = http;
    }

    /**
     * Validates in a fixed order: meta-data readable, bundle_id present, local and launched app
     * ids present and equal, authentication_code present. Each failing emptiness or equality check
     * calls setError and stops, so code reaches 1 only when all of them pass.
     */
    void initData(Intent intent) {
        String info = intent.getStringExtra("info");
        if (info == null) {
            //非法进入
            setError(ERROR_INIT, "非法进入");
            return;
        }
        result.clear();
        try {
            // RuntimeException covers malformed Base64 (IllegalArgumentException) and a parsed
            // value that is not a Map (ClassCastException).
            map = (Map<String, Object>) AnalysisUtils.getValue(new String(Base64.decode(info, android.util.Base64.DEFAULT)));
            result.putAll(map);
        } catch (RuntimeException e) {
            setError(ERROR_CATCH, "非法进入");
            return;
        }
        // These keys are kept out of what the listener receives but are still read from map below.
        result.remove("authentication_code");
        result.remove("app_id");
        result.remove("bundle_id");
        package_name = (String) map.get("bundle_id");
        authenticationCode = (String) map.get("authentication_code");
        app_id = (String) map.get("app_id");
        String appId = "";
        try {
            appId = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("BRegionAPPID");
        } catch (PackageManager.NameNotFoundException e) {
            setError(ERROR_INIT, "操作非法,读取本地appid非法！");
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(package_name)) {
            setError(ERROR_INIT, "操作非法,应用包名不正确！");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            setError(ERROR_INIT, "操作非法,本地appid不正确！");
            return;
        }
        if (TextUtils.isEmpty(app_id)) {
            setError(ERROR_INIT, "操作非法,应用appid不正确！");
            return;
        }

        if (!TextUtils.equals(appId, app_id)) {
            setError(ERROR_INIT, "操作非法,appid验证失败！");
            return;
        }

        if (TextUtils.isEmpty(authenticationCode)) {
            setError(ERROR_INIT, "操作非法,认证代码有误！");
            return;
        }
        // Encoded only when non-empty and not the literal "signature"; otherwise the value is sent
        // as it came back.
        signature = SignatureUtils.parseSignature(ctx, package_name);
        if (!TextUtils.isEmpty(signature)
                && !signature.equals("signature")) {
            try {
                signature = URLEncoder.encode(signature, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!PLATFORM.contains(server_ip)) {
            PLATFORM = server_ip + PLATFORM;
        }
        code = 1;
    }

    /**
     * Validation runs right away against the Activity's launch intent, so its errors reach the new
     * listener synchronously. init must have run first because ctx is dereferenced here.
     */
    public void registerAccessStateListener(AccessStateListener accessStateListener) {
        mAccessStateListener = accessStateListener;
        if (mAccessStateListener == null)
            return;
        Intent intent = ctx.getIntent();
        if (intent == null)
            return;
        initData(intent);
    }
    /**
     * Reruns validation on another intent while keeping the current listener.
     */
    public void setData(Intent intent){
        initData(intent);
    }
    /**
     * Storing the negative code keeps connect blocked until a later initData succeeds.
     */
    void setError(int error_code, String errorMsg) {
        code = error_code;
        if (mAccessStateListener != null)
            mAccessStateListener.onError(error_code, errorMsg);
    }

    public void unRegisterAccessStateListener() {
        mAccessStateListener = null;
    }

    /**
     * onError receives either a local negative ERROR_ code, -2 from the network layer, or the
     * server's nonzero ret.
     */
    public interface AccessStateListener {
        void onComplete(HashMap result);

        void onError(int errorCode, String msg);
    }
}
