/*
 * Describes one call to the server and sends it on its own thread. Constructors build the JSON
 * text through RequestTemplate and createContent. They also record either a ResponseCallback with
 * an optional listener, or a method name and target object. execute then refreshes the shared
 * baseUrl, optionally shows a LoadingDialog and starts a thread running a RequestTask, which
 * carries out the rest of the call. baseUrl and the HTTP clients are static and shared by all
 * requests.
 */
package com.talrivex.ui.connect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.listener.IntChangeListener;
import com.talrivex.ui.pub.Constants;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.LoadingDialog;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 一次服务调用：报文 {mobileHead, mobileParam{serviceName, methodName}, mobileBody} 加密后 POST 到
 * baseUrl + url，结果在 UI 线程交给 ResponseCallback 或目标对象上按名字反射调用的方法。
 */
public class ServiceRequest {

    /** 通用服务入口 */
    static final String EXECUTE_URL = "mobileService/execute";
    /**
     * Used in milliseconds for both the connect and the read timeout.
     */
    static final int TIMEOUT = 30000;

    /** 服务端地址，发送前由 manifest 的 meta-data "serverURL" 或 Constants.ServerURL 取得 */
    static String baseUrl = Constants.ServerURL;
    /**
     * Built once when the class loads, separate from the lazily created httpClient.
     */
    static HttpClient multipartClient = createClient();
    private static HttpClient httpClient;

    String url;
    String content;
    boolean hasFile;
    String filePath;
    Message message;
    Message resultMessage;
    ResponseHandler handler;
    IntChangeListener listener;
    ResponseCallback callback;
    String methodName;
    Class<?> targetClass;
    Object target;
    /**
     * Set only when execute actually shows the dialog.
     */
    boolean dismissOnFinish;
    RequestTask requestTask;

    final Context context;
    LoadingDialog loadingDialog;
    private boolean showProgress = true;
    private boolean pageDown;

    public ServiceRequest(JSONObject body, String serviceName, String method,
                          ResponseCallback callback, Context context) {
        this(body, serviceName, method, callback, null, context);
    }

    public ServiceRequest(JSONObject body, String serviceName, String method,
                          ResponseCallback callback, IntChangeListener listener, Context context) {
        this(EXECUTE_URL, createContent(body, serviceName, method), context);
        this.callback = callback;
        this.listener = listener;
    }

    public ServiceRequest(JSONObject body, String serviceName, String method,
                          String callbackMethod, Object target) {
        // A target that is a Context also supplies the context for the loading dialog; otherwise
        // no dialog is created automatically.
        this(body, serviceName, method, callbackMethod, target,
                target instanceof Context ? (Context) target : null);
    }

    public ServiceRequest(JSONObject body, String serviceName, String method,
                          String callbackMethod, Object target, Context context) {
        this(EXECUTE_URL, createContent(body, serviceName, method), context);
        setTarget(callbackMethod, target);
    }

    public ServiceRequest(String url, JSONObject body, String callbackMethod, Activity target) {
        // Both names are null here, so the content has no mobileParam.
        this(url, createContent(body, null, null), target);
        setTarget(callbackMethod, target);
    }

    private ServiceRequest(String url, String content, Context context) {
        this.url = url;
        this.content = content;
        this.context = context;
        this.handler = new ResponseHandler(this);
        // message and resultMessage start as the same Message, taken from this request's handler.
        this.message = handler.obtainMessage();
        this.resultMessage = message;
    }

    private void setTarget(String callbackMethod, Object target) {
        this.methodName = callbackMethod;
        this.target = target;
        this.targetClass = target == null ? null : target.getClass();
    }

    private static String createContent(JSONObject body, String serviceName, String method) {
        JSONObject request = RequestTemplate.createRequest();
        // mobileParam is added when either name is given, and mobileBody only when body is not
        // null. For example, a null body with service s and method m yields mobileHead plus
        // mobileParam {serviceName s, methodName m} and no mobileBody.
        if (serviceName != null || method != null) {
            JSONObject mobileParam = new JSONObject();
            mobileParam.put("serviceName", serviceName);
            mobileParam.put("methodName", method);
            request.put("mobileParam", mobileParam);
        }
        if (body != null) {
            request.put("mobileBody", body);
        }
        return request.toJSONString();
    }

    /**
     * 发送请求（在工作线程中执行，结果回到 UI 线程）
     */
    public void execute() {
        // baseUrl is static, so every execute overwrites the value seen by all requests.
        baseUrl = resolveBaseUrl();
        // A dialog is created only for an Activity context; one given through setLoadingDialog is
        // shown whatever the context.
        if (showProgress && loadingDialog == null && context instanceof Activity) {
            loadingDialog = new LoadingDialog(context);
        }
        if (showProgress && loadingDialog != null) {
            loadingDialog.show();
            dismissOnFinish = true;
        }
        requestTask = new RequestTask(this);
        // Each call starts a new thread and replaces requestTask, so calling execute twice sends
        // the request twice.
        new Thread(requestTask, "ServiceRequest-" + url).start();
    }

    public void send() {
        execute();
    }

    /**
     * manifest 的 meta-data "serverURL" 优先，否则取 Constants.ServerURL
     */
    static String resolveBaseUrl() {
        String server = null;
        MosApp app = MosApp.getInstance();
        // Without the app instance the manifest is not read and the constant is returned.
        if (app != null) {
            try {
                ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(
                        app.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (bundle != null) {
                    server = bundle.getString("serverURL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // On lookup failure the error is printed and the constant is used.
                e.printStackTrace();
            }
        }
        return StringUtil.isEmpty(server) ? Constants.ServerURL : server;
    }

    /**
     * execute reads this flag, so it must be set before execute is called.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * setShowLoading, setLoading and setFlag are aliases of setShowProgress; setSilent sets the
     * opposite value.
     */
    public void setShowLoading(boolean showLoading) {
        setShowProgress(showLoading);
    }

    public void setLoading(boolean loading) {
        setShowProgress(loading);
    }

    public void setFlag(boolean flag) {
        setShowProgress(flag);
    }

    public void setSilent(boolean silent) {
        setShowProgress(!silent);
    }

    public void setPageDown(boolean pageDown) {
        this.pageDown = pageDown;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public static HttpClient createClient() {
        // Each call builds a new client with TIMEOUT for both connecting and socket reads.
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return new DefaultHttpClient(params);
    }

    public static synchronized HttpClient getHttpClient() {
        // Creation is lazy and synchronised, so all callers share one client even when the first
        // calls race.
        if (httpClient == null) {
            httpClient = createClient();
        }
        return httpClient;
    }
}
