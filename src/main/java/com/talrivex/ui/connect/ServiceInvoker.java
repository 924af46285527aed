/*
 * Builds an encrypted request envelope naming a service and a method, and posts it asynchronously
 * to the server. send() fills the template with mobileBody and mobileParam, encrypts its JSON text
 * and takes the base URL from manifest meta-data or a constant. It then starts an HttpPostTask
 * whose ResponseAdapter hands the parsed result to the caller's ServiceCallback. Failures while
 * building or encrypting the request are reported to the callback as code "0".
 */
package com.talrivex.ui.connect;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.exception.SysException;
import com.talrivex.ui.pub.Constants;
import com.talrivex.ui.util.CryptoUtil;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

/**
 * @ClassName:ServiceInvoker
 * @Description:调用服务端接口类
 */
public class ServiceInvoker {

    /**
     * 调用服务
     *
     * @param taskOption 调用服务相关配置
     * @param callback   callback 回调函数
     */
    public static void execute(TaskOption taskOption, final ServiceCallback callback) {
        (new ServiceInvoker()).send(taskOption, callback);
    }

    private void send(TaskOption taskOption, final ServiceCallback callback) {
        JSONObject requestParam = null;
        String encyptStr = null;
        // 组装请求报文
        try {
            requestParam = RequestTemplate.createRequest();
            // A null parameter leaves mobileBody unset by this method.
            if (taskOption.getParameter() != null) {
                // 请求参数放入报文体
                requestParam.put("mobileBody", taskOption.getParameter());
            }
            JSONObject mobileParam = new JSONObject();
            mobileParam.put("serviceName", taskOption.getServiceName());
            // The funCode is sent under the key methodName.
            mobileParam.put("methodName", taskOption.getFunCode());
            requestParam.put("mobileParam", mobileParam);
        } catch (JSONException e1) {
            try {
                callback.onResponse("0", JsonMap.create().put("msg", "\u538b\u7f29\u8bf7\u6c42\u53c2\u6570\u5931\u8d25!").toJSONObject());
                return;
            } catch (SysException e) {
                // The original JSON error is shown as a toast only when the callback itself
                // throws.
                Toast.makeText(MosApp.getInstance(), e1.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // 将各部分组成post提交的字符串
        try {
            // 此处对所有字符串进行加密
            encyptStr = CryptoUtil.encrypt(requestParam.toString());
        } catch (SysException e) {
            e.printStackTrace();
            try {
                // The encryption error's own message becomes "msg", and in either case the request
                // is not sent.
                callback.onResponse("0", JsonMap.create().put("msg", e.getMessage()).toJSONObject());
            } catch (SysException e2) {
                Toast.makeText(MosApp.getInstance(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
        }

        String url = "";
        if (MosApp.getInstance() != null) {
            try {
                // Reads the application's meta-data from the manifest, and a missing package or
                // bundle leaves url empty.
                ApplicationInfo appInfo = MosApp.getInstance().getPackageManager().getApplicationInfo(MosApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (bundle != null) {
                    url = bundle.getString("serverURL");
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        if (StringUtil.isEmpty(url)) {
            url = Constants.ServerURL;
        }
        // The suffix is appended as is, so the base must end with a path separator, e.g. a base of
        // "/api/" gives "/api/mobileService/execute".
        url = url + "mobileService/execute";

        HttpPostTask hpTask = new HttpPostTask(url, encyptStr, taskOption, new ResponseAdapter(this, callback));
        // AsyncTask.execute must be called on the main thread, and no arguments are passed because
        // the task takes url and body from its constructor.
        hpTask.execute();
    }

}
