package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.maintain.view.RefreshView;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ResQueryCallback implements ResponseCallback{
    final ResQueryPresenter presenter;

    ResQueryCallback(ResQueryPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * Key "1" marks failure and shows value. Any other key reads resInfo, turning each item into a
     * row of string values. A reply with rows replaces the rows of the previous query in
     * resultList. The controller must be a RefreshView.
     */
    @Override
    public void onComplete(String data) {
        JSONObject object = JSON.parseObject(data);
        String rescode = object.getString("key");
        String msg = object.getString("value");
        if ("1".equalsIgnoreCase(rescode)) {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, msg).show();
        } else {
            JSONArray array = object.getJSONArray("resInfo");
            if (array != null && array.size() > 0) {
                presenter.resultList.clear();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Iterator<String> keys = item.keySet().iterator();
                    Map<String, Object> row = new HashMap<String, Object>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        row.put(key, item.getString(key));
                    }

                    presenter.resultList.add(row);
                }
                RefreshView view = (RefreshView) presenter.viewController;
                view.refreshData(presenter.resultList);
            } else {
                AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "查询信息为空!").show();
            }

        }
    }
}
