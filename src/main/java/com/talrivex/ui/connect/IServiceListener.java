/*
 * Response callback that parses the result text as a JSON object with fastjson and hands it to
 * onResult, which subclasses implement.
 */
package com.talrivex.ui.connect;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 * 服务调用结果监听：把 ServiceRequest 回调的结果文本解析为 JSONObject 后交给 onResult
 */
public abstract class IServiceListener implements ResponseCallback {

    @Override
    public void onComplete(String result) {
        onResult(JSONObject.parseObject(result));
    }

    public abstract void onResult(JSONObject resultJson);
}
