/*
 * Turns the failure-reason list reply into the presenter's expCodeList. It builds one "id:name"
 * string per entry and splits each into a row of presenter.dataTable through splitValues. It then
 * passes the table, and the list of each row's second element, to the view. A null or empty array
 * only shows a warning toast.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询失败原因列表的回调函数
 */
class FailReasonListCallback implements ResponseCallback {
    final DeviceReceptionPresenter presenter;

    FailReasonListCallback(DeviceReceptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String rspJson) {
        JSONArray array = JSONObject.parseArray(rspJson);
        if (array != null && array.size() != 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jObj = array.getJSONObject(i);
                Map<String, String> tmpMap = new HashMap<String, String>();
                for (String key : jObj.keySet()) {
                    if ("failReasonId".equalsIgnoreCase(key)) {
                        // failReasonId is stored under id so every entry can be read by id later;
                        // all other keys keep their own names.
                        tmpMap.put("id", jObj.getString(key));
                    } else {
                        tmpMap.put(key, jObj.getString(key));
                    }
                }
                // expCodeList is appended to and not cleared here, so the strings built below also
                // cover entries from earlier replies.
                presenter.expCodeList.add(tmpMap);
            }
            // dialogItems is cleared first, so the view receives only the rows built in this call.
            presenter.dialogItems.clear();

            String[] items = new String[presenter.expCodeList.size()];
            for (int i = 0; i < presenter.expCodeList.size(); i++) {
                // An entry with id "3" and name "x" gives "3:x"; a missing name gives the text
                // "null" after the colon.
                items[i]  =  presenter.expCodeList.get(i).get("id") + ":" +presenter.expCodeList.get(i).get("name");
            }
            if (items != null && items.length > 0) {
                presenter.dataTable = new String[items.length][];
                for (int i = 0; i < items.length; i++) {
                    presenter.dataTable[i] = presenter.splitValues(items[i]);
                }
            }
            presenter.view.setData(presenter.dataTable);
            for (int i = 0; i < presenter.dataTable.length; i++) {
                // Each row must have at least two elements, or this index throws.
                presenter.dialogItems.add(presenter.dataTable[i][1]);
            }
            presenter.view.refreshData(presenter.dialogItems);
        } else {
            AlertDialog.makeToast(presenter.activity,MsgType.WARN,"查询的信息为空！").show();
        }
    }
}
