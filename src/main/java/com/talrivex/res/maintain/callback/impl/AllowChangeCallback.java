/*
 * Handles the reply to TerminalChangePresenter.checkAllowChange. A result code of "0" goes on to
 * submitChangeTerminal. Any other code shows resultMsg in an alert, or value when resultMsg is
 * empty.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;

class AllowChangeCallback implements ResponseCallback{
    final TerminalChangePresenter presenter;

    AllowChangeCallback(TerminalChangePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String data){
        JSONObject response = JSONObject.parseObject(data);
        JSONObject result = response.getJSONObject("result");
        if("0".equalsIgnoreCase(result.getString("resultCode"))){
            presenter.submitChangeTerminal();
        }else{
            presenter.viewController.showAlertDialog(StringUtil.isEmpty(result.getString("resultMsg")) ? result.getString("value") : result.getString("resultMsg"));
        }
    }
}
