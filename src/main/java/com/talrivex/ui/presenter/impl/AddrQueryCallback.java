/*
 * Handles the response to AddrQueryFragment.queryAddrs. Each row of result_data is copied key by
 * key into a string map and appended to the owner's items list. The total count from page_info is
 * stored in pageInfo8, then the footer of addrView is shown or hidden and the adapter is
 * refreshed. The footer decision compares pageNo times pageSize with that count, so pageInfo8 must
 * already hold the page number that was requested.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class AddrQueryCallback implements ResponseCallback {
    final AddrQueryFragment owner;

    AddrQueryCallback(AddrQueryFragment arg0) {
        this.owner = arg0;
    }

    @Override
    public void onComplete(String json) {
        JSONObject rspObj = JSON.parseObject(json);
        JSONObject resultInfo = rspObj.getJSONObject("result_info");
        // respCode keeps this initial value when result_info is absent, and the non-"0" branch
        // below then handles it as a failed query.
        String respCode = "";
        if (resultInfo != null) {
            respCode = resultInfo.getString("resp_code");
            String respDesc = resultInfo.getString("resp_desc");
        }

        // resultData
        JSONArray resultArray = rspObj.getJSONArray("result_data");
        // On an empty or missing result_data the method returns before page_info is read, so the
        // stored count keeps its previous value.
        if (resultArray == null || resultArray.size() < 1) {
            owner.addrView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(owner.activity, MsgType.INFO, "查询数据为空！")
                .show();
            owner.adapter.notifyDataSetChanged();
            return;
        }
        for (int res = 0; resultArray != null && res < resultArray.size(); res++) {
            JSONObject row = resultArray.getJSONObject(res);
            Iterator<String> iterator = row.keySet().iterator();
            HashMap<String, String> items = new HashMap<String, String>();
            // Every field is read with getString, so each value lands in items as text whatever
            // its JSON type.
            while (row != null && iterator.hasNext()) {
                String key = iterator.next();
                String value = row.getString(key);
                items.put(key, value);
            }
            // Rows are appended. The owner's query methods clear items before a fresh search, so
            // later pages accumulate under the first.
            owner.items.add(items);
        }
        // page_info
        JSONObject pageInfo = rspObj.getJSONObject("page_info");
        if (pageInfo != null) {
            // The count arrives as a string and is converted with ValueConverter.toInt before
            // being stored.
            String count = pageInfo.getString("count");
            owner.pageInfo8.setCount(ValueConverter.toInt(count));
        }
        // A non-"0" code hides the footer even if rows were just added. With page size 10, page 2
        // and count 15, 20 >= 15 hides the footer. With count 20 the footer is hidden as well, so no
        // further load is offered.
        if (!"0".equalsIgnoreCase(respCode)) {
            owner.addrView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(owner.activity, MsgType.INFO, "无查询结果")
                .show();
        } else if (owner.pageInfo8.getPageNo() * owner.pageInfo8.getPageSize() >= owner.pageInfo8
            .getCount()) {
            owner.addrView.setFooterBarState(FooterBarState.GONE_STATE);
        } else {
            owner.addrView.setFooterBarState(FooterBarState.RESET_STATE);
        }
        owner.adapter.notifyDataSetChanged();
    }

}
