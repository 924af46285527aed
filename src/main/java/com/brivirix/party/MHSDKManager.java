/*
 * Checks the launch payload passed in the starting activity's "_data" intent extra, then obtains
 * an access token for its openId and reports it through listener callbacks. init must run first:
 * it stores the Context and reads the extra, the manifest credentials and openId.
 * registerAccessStateListener then checks the signature, which also sets baseUrl, looks up a token
 * saved under openId, and either has the server verify it or fetches a new one. Network calls run
 * on a new thread, and their responses are parsed and delivered through the handler. Tokens are
 * kept in the "OpenToken" SharedPreferences file.
 */
package com.brivirix.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.brivirix.party.util.ApiEndpoints;
import com.brivirix.party.util.JsonResponseParser;
import com.brivirix.party.util.SignatureHasher;
import com.brivirix.party.http.CachedHttpLoader;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * _data 为 JSON，包含 url、Signature、Timestamp、Nonce、openId。
 * Signature = hash(base64(sort(Timestamp + Nonce + deviceId)))
 */
public class MHSDKManager {
    /**
     * Shared instance for MHSDKManager.getInstance(); LTMHSDKManager keeps its own, separate one.
     */
    private static MHSDKManager instance = null;

    /**
     * Set only by verifySignature from the payload's "url" field, so it stays null until a
     * signature check has parsed the payload; used as the prefix for token endpoints and sent as
     * "url" with user info requests.
     */
    String baseUrl;
    private String appId;
    private String appSecret;
    /**
     * Raw "_data" extra; when null or empty, registerAccessStateListener reports an error with an
     * empty message.
     */
    private String launchData;
    private String accessToken;
    private Context context;
    /**
     * Taken from the payload in init; it is the preferences key for the saved token and is sent to
     * the token endpoint.
     */
    String openId;

    /**
     * new Handler() binds to the Looper of the thread that constructs the instance, so getInstance
     * must first be called on a thread that has one; every network result is delivered on that
     * thread.
     */
    final Handler handler = new Handler();

    /**
     * onComplete receives the server's DATA map after a fetch, or a map holding only "accessToken"
     * after a successful verify.
     */
    public interface AccessStateListener {
        /**
         * Called when the access token is available.
         */
        void onComplete(Map accessparams);

        /**
         * Called when an error occurs.
         *
         * @param errour The error message.
         */
        void onError(int errorCode, String errour);
    }
    /**
     * onComplete receives the raw response text, unparsed.
     */
    public interface UserinfoListener {
        /**
         * Called with the user info response.
         */
        void onComplete(String params);

        /**
         * Called when an error occurs.
         *
         * @param errour The error message.
         */
        void onError(int errorCode, String errour);
    }
    public static synchronized MHSDKManager getInstance() {
        if (instance == null) {
            instance = new MHSDKManager();
        }
        return instance;
    }
    /**
     * 从本地获取access_token
     */
    protected String getSavedAccessToken() {
        // Returns "" when nothing has been saved under "accesstoken"; context must already be set
        // by init.
        SharedPreferences preferences = context.getSharedPreferences("OpenToken",
                Context.MODE_PRIVATE);
        String accessToken = preferences.getString("accesstoken", "");
        return accessToken;
    }

    /**
     * 本地获取token
     */
    protected String getSavedValue(String deviceId) {
        // Reads any key from the same file, returning "" when it is absent;
        // registerAccessStateListener passes openId here.
        SharedPreferences preferences = context.getSharedPreferences("OpenToken",
                Context.MODE_PRIVATE);
        String accessToken = preferences.getString(deviceId, "");
        return accessToken;
    }

    /**
     * 获取access_token
     */
    protected void fetchAccessToken(final AccessStateListener listener) {
        // Posts AppID, appSecret and openId to baseUrl plus ApiEndpoints.ACCESS_TOKEN_PATH.
        // MODE_PLAIN and both cache flags false mean the bytes come from the network, are neither
        // stored nor read from cache, and are turned into text undecoded.
        final CachedHttpLoader loader = new CachedHttpLoader(context);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("AppID", appId);
        params.put("appSecret", appSecret);
        params.put("openId", openId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = loader.post(baseUrl + ApiEndpoints.ACCESS_TOKEN_PATH, params, CachedHttpLoader.MODE_PLAIN, false, false);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing happens on the handler's thread; a JSONException is reported
                            // to onError with the exception text.
                            Map responseMap = (Map) new JsonResponseParser(response).parse();
                            if (responseMap.get("CODE").equals("0")) {
                                Map dataMap = (Map) responseMap.get("DATA");
                                String accessToken = (String) dataMap.get("accessToken");
                                // Stored before onComplete, so a later registerAccessStateListener
                                // finds it under openId and takes the verify path instead of
                                // fetching.
                                saveValue(openId, accessToken);
                                listener.onComplete(dataMap);
                            } else {
                                String msg = (String) responseMap.get("MESSAGE");
                                listener.onError(-1, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError(-1, e.toString());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 验证本地的access_token
     */
    protected boolean verifyAccessToken(final AccessStateListener listener, final String token) {
        // Sends the token to checkOpenToken.do and picks a branch by CODE: "0" completes with the
        // same token, "1" reports a server error, "3" starts fetchAccessToken with the same
        // listener, and any other or missing CODE reports MESSAGE.
        final CachedHttpLoader loader = new CachedHttpLoader(context);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", token);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = loader.post(baseUrl + "oauth/checkOpenToken.do?", params, CachedHttpLoader.MODE_PLAIN, false, false);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map responseMap = (Map) new JsonResponseParser(response).parse();
                            if ("0".equals(responseMap.get("CODE"))) {
                                Map<String, String> map = new HashMap<>();
                                map.put("accessToken", token);
                                listener.onComplete(map);
                            } else if ("1".equals(responseMap.get("CODE"))) {
                                listener.onError(-1, "服务器错误");
                            } else if ("3".equals(responseMap.get("CODE"))) {
                                fetchAccessToken(listener);
                            } else {
                                listener.onError(-1, (String) responseMap.get("MESSAGE"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError(-1, e.toString());
                        }
                    }
                });

            }
        }).start();
        // Returns before the request finishes; the outcome arrives only through the listener.
        return false;
    }

    /**
     * 验证签名和签名的算法
     */
    protected boolean verifySignature(String launchData, String deviceId) {
        // Any missing field or malformed JSON ends in the catch and returns false; baseUrl is
        // assigned before the comparison, so it is set even when the signature does not match.
        try {
            JSONObject json = new JSONObject(launchData);
            baseUrl = json.getString("url");
            String Signature = json.getString("Signature");
            String Nonce = json.getString("Nonce");
            String Timestamp = json.getString("Timestamp");
            // Example: Timestamp "12", Nonce "ab", deviceId "x9" gives "12abx9", sorted by char
            // code to "129abx", Base64 "MTI5YWJ4"; SignatureHasher's hash of that text must equal
            // Signature.
            char[] c = (Timestamp + Nonce + deviceId).toCharArray();
            Arrays.sort(c);
            byte[] byteInfo = Base64.encode(String.valueOf(c).getBytes(), Base64.NO_WRAP);
            // Base64 output is ASCII, so this charset turns it back into text one byte per char.
            String info = new String(byteInfo, Charset.forName("ISO-8859-1"));
            SignatureHasher hasher = new SignatureHasher();
            String hashedSignature = hasher.hash(info);
            if (Signature.equals(hashedSignature)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从androidMainfest文件中获取到appId(androidMainfest中填写)
     */
    protected String getAppId() {
        // Reads manifest application meta-data "LTMH_APPID", returning "" when the key is absent.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appId = "";
        if (appInfo.metaData != null && appInfo.metaData.containsKey("LTMH_APPID")) {
            appId = appInfo.metaData.getString("LTMH_APPID");
        }
        return appId;
    }

    /**
     * 本地清空token
     */
    protected void removeSavedValue(String deviceId) {
        // commit writes to disk before returning.
        SharedPreferences settings = context.getSharedPreferences("OpenToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(deviceId);
        editor.commit();
    }

    /**
     * 保存token
     */
    protected void saveValue(String deviceId, String accesstoken) {
        // Key is the given id (openId from fetchAccessToken); commit writes to disk before
        // returning.
        SharedPreferences settings = context.getSharedPreferences("OpenToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(deviceId, accesstoken);
        editor.commit();
    }

    /**
     * 获取到appsecret
     */
    protected String getAppSecret() {
        // Reads manifest application meta-data "LTMH_SECRET", returning "" when the key is absent.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = "";
        if (appInfo.metaData != null && appInfo.metaData.containsKey("LTMH_SECRET")) {
            appName = appInfo.metaData.getString("LTMH_SECRET");
        }
        return appName;
    }

    /**
     * 保存access_token
     */
    protected void saveAccessToken(String accessToken) {
        // "accesstoken" is the key getSavedAccessToken reads and AccessToken uses to find its
        // token's key.
        SharedPreferences settings = context.getSharedPreferences("OpenToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("accesstoken", accessToken);
        editor.commit();
    }
    /**
     * 初始化参数
     */
    public void init(Context activity) {
        // The context is cast to Activity, so any other Context type throws ClassCastException.
        this.context = activity;
        Intent intent = ((Activity) context).getIntent();
        if (intent == null) {
            return;
        }
        launchData = intent.getStringExtra("_data");
        if (!TextUtils.isEmpty(launchData)) {
            // Credentials and openId are loaded only when the extra is present; if the JSON is
            // malformed or lacks openId, openId keeps its earlier value.
            appSecret = getAppSecret();
            appId = getAppId();
            try {
                JSONObject jsonObject = new JSONObject(launchData);
                openId = jsonObject.getString("openId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验签名后获取或验证access_token
     */
    public void registerAccessStateListener(String deviceId, final AccessStateListener listener) {
        // Signature and launch-data errors are reported right away on the caller's thread; only
        // the network results come back through the handler.
        if (!TextUtils.isEmpty(launchData)) {
            boolean right = verifySignature(launchData, deviceId);
            if (right) {
                // Same key that fetchAccessToken saves under, so a token fetched earlier is
                // reused.
                accessToken = getSavedValue(openId);
                if (TextUtils.isEmpty(accessToken)) {
                    fetchAccessToken(listener);//获取token
                } else {
                    verifyAccessToken(listener, accessToken);//验证token
                }
            } else {
                listener.onError(-1, "签名校验不一致");
            }
        }else {
            listener.onError(-1, "");
        }
    }
    public void unRegisterAccessStateListener(AccessStateListener listener) {
    }
    /**
     * 获取用户信息接口
     */
    public void registerUserInfoListener(String accessToken, String MessageUrl, final UserinfoListener listener){
        // Posts baseUrl as "url" plus the token to MessageUrl exactly as given, with no baseUrl
        // prefix.
        final CachedHttpLoader loader = new CachedHttpLoader(context);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("url", baseUrl);
        params.put("accessToken", accessToken);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = loader.post(MessageUrl, params, CachedHttpLoader.MODE_PLAIN, false, false);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isEmpty also treats null as empty, so a request that yields no text is
                        // reported as an error.
                        if(!TextUtils.isEmpty(response)) {
                            listener.onComplete(response);
                        }else {
                            listener.onError(-1, "请求用户信息失败");
                        }
                    }
                });
            }
        }).start();
    }
}
