/*
 * Handles the server reply to the actionType "5" request sent by PullWirePresenter.updateItem.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class UnbindCallback implements ResponseCallback {

    final PullWirePresenter presenter;

    UnbindCallback(PullWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String response) {
        // Json解析
        JSONObject jsonObject = JSONObject.parseObject(response);
        JSONObject resultForJson = jsonObject.getJSONObject("resultForJson");
        // On failure the server's resultValue is shown. On success the test is reset before items
        // is cleared, because showSearchResult still indexes items with selectedPosition, and then
        // the port list is reloaded.
        if (!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))) {
            this.presenter.view.showAlertDialog(resultForJson.getString("resultValue"));
        } else {
            this.presenter.view.showAlertDialog("拆标成功!");
            this.presenter.showSearchResult();
            this.presenter.items.clear();
            this.presenter.loadData();
        }
    }
}
