/*
 * Reads resultKey and the trimmed resultValue from the reply's resultForJson and passes them to
 * view.handleResult, message first and key second.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.ValueConverter;

/**
 * 将提交结果交给界面处理
 */
class ResultHandlerCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;

    ResultHandlerCallback(DeviceReceptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONObject jsonObj = JSONObject.parseObject(rspJson);
        // A reply without resultForJson makes the next line throw.
        JSONObject resultObject = jsonObj.getJSONObject("resultForJson");
        String key = resultObject.getString("resultKey");
        String msg = ValueConverter.toTrimmedString(resultObject.getString("resultValue"));
        presenter.view.handleResult(msg, key);
    }
}
