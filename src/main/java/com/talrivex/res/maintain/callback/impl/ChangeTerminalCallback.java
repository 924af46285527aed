/*
 * Handles the reply to submitChangeTerminal, the second request of a terminal change. On result
 * code "0" it shows a success toast, sets RESULT_OK on the presenter's activity and finishes it,
 * so the calling screen receives the result. Any other code shows resultMsg in an alert, or value
 * when resultMsg is empty.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class ChangeTerminalCallback implements ResponseCallback{
    final TerminalChangePresenter presenter;

    ChangeTerminalCallback(TerminalChangePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String data){
        JSONObject response = JSONObject.parseObject(data);
        JSONObject result = response.getJSONObject("result");
        if("0".equalsIgnoreCase(result.getString("resultCode"))){
            Toast.makeText(presenter.activity, "终端更换成功！", Toast.LENGTH_SHORT).show();
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }else{
            presenter.viewController.showAlertDialog(StringUtil.isEmpty(result.getString("resultMsg")) ? result.getString("value") : result.getString("resultMsg"));
        }
    }
}
