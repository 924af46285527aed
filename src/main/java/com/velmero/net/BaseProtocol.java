/*
 * Base for OkHttp requests: subclasses supply the URL, an optional body and headers, and receive
 * the outcome in onReqSuccess or onReqFailure. execute sends a GET when there is no body and a
 * POST otherwise. It either enqueues the call or runs it on the calling thread.
 */
package com.velmero.net;

import android.text.TextUtils;
import android.util.Log;


import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseProtocol {
    public static final String TAG = "GetAccessToken";
    public static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * A new Builder per instance gives each request object its own client, dispatcher and
     * connection pool.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .build();
    abstract String getUrl();

    /**
     * 子类重写以提供请求体，返回 null 时不带请求体
     */
    protected RequestBody getRequestBody() {
        return null;
    }

    /**
     * 发送请求，有请求体时以 post 方式发送
     *
     * @param isAsy 为 true 时异步执行
     */
    public void execute(boolean isAsy) {
        // An empty URL is reported as a failure with a null response, and no request is made.
        if (TextUtils.isEmpty(getUrl())) {
            Log.e(TAG, "URL is invalid!");
            onReqFailure(null, new Exception("URL is invalid!"));
            return;
        }
        try {
            Request.Builder build = new Request.Builder();
            Map<String, String> headers = getHeaders();
            if (headers != null && headers.size() > 0)
                build = build.headers(Headers.of(headers));
            Request request;
            if (getRequestBody() == null)
                request = build.url(getUrl()).build();
            else
                request = build.url(getUrl()).post(getRequestBody()).build();
            if (isAsy) {
                client.newCall(request).enqueue(responseCallback);
            } else {
                // A successful response is handed to onReqSuccess unclosed, so that method must
                // consume or close it. A failed one is closed here even if onReqFailure throws.
                Response response = client.newCall(request).execute();
                if (response != null && response.isSuccessful())
                    onReqSuccess(response);
                else {
                    try {
                        onReqFailure(response, new Exception("Error,Request is failure!"));
                    } finally {
                        if (response != null)
                            response.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or running the call, including one thrown from the
            // callbacks on the synchronous path, becomes a failure with a null response.
            onReqFailure(null, new Exception("Error,Request is failure!", e));
        }
    }

    private Callback responseCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            onReqFailure(null, e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Runs on an OkHttp thread; non-successful responses are closed after onReqFailure
            // returns.
            if (response.isSuccessful()) {
                onReqSuccess(response);
            } else {
                onReqFailure(response, new Exception("Response is not successful!"));
                response.close();
            }
        }
    };

    abstract void onReqFailure(Response response, Exception e);

    abstract void onReqSuccess(Response response);

    public Map<String, String> getHeaders() {
        return null;
    }
}
