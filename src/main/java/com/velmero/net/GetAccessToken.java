/*
 * Posts the given form body to the given URL and turns every outcome into one Message on the
 * supplied Handler. what is -2 for transport failures, HTTP errors and unreadable bodies, and
 * otherwise the ret from the JSON reply. obj holds exception text, or a map of ret, msg and any
 * access_token.
 */
package com.velmero.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccessToken extends BaseProtocol {
    private String url;
    private RequestBody body;
    private Handler handler;

    public GetAccessToken(String url, RequestBody body, Handler handler) {
        this.url = url;
        this.body = body;
        this.handler = handler;
    }

    @Override
    protected RequestBody getRequestBody() {
        return body;
    }

    @Override
    String getUrl() {
        return url;
    }

    @Override
    void onReqFailure(Response response, Exception e) {
        Message msg = new Message();
        msg.what = -2;
        // obj stays null when no exception is given, and the Handler then falls back to its own
        // message.
        if (e != null)
            msg.obj = e.toString();
        handler.sendMessage(msg);
    }

    @Override
    void onReqSuccess(Response response) {
        Message msg = new Message();
        // Preset to -2 so a read or JSON error still reports failure; what becomes ret only after
        // the JSON has been read.
        msg.what = -2;
        try {
            // string() reads the whole body and closes it, which releases the response handed over
            // by BaseProtocol.
            JSONObject jsonObject = new JSONObject(response.body().string());
            String access_token = jsonObject.optString("access_token");
            int ret = jsonObject.optInt("ret");
            String message = jsonObject.optString("msg");
            Map<String, Object> map = new HashMap<>();
            map.put("ret", ret);
            map.put("msg", message);
            msg.what = ret;
            // optString returns an empty string when access_token is absent, so the key is added
            // only when the reply has a non-empty value.
            if (!TextUtils.isEmpty(access_token))
                map.put("access_token", access_token);
            msg.obj = map;
        } catch (JSONException e) {
            e.printStackTrace();
            if (e != null)
                msg.obj = e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            if (e != null)
                msg.obj = e.toString();
        }
        handler.sendMessage(msg);
    }

}
