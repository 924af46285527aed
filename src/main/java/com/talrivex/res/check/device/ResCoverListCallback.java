/*
 * Processes one page of the resource-coverage query for ResCoverPresenter. It checks the result
 * key, writes the page count and total into the presenter's shared pageInfo, and sets the list
 * footer from it. Each returned record is then copied into a string map and appended to the
 * presenter's items before the adapter is refreshed. Rows are only appended here, never cleared,
 * so successive pages accumulate.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//资源覆盖查询结果回调
class ResCoverListCallback implements ResponseCallback {
    final ResCoverPresenter owner;

    ResCoverListCallback(ResCoverPresenter resCoverPresenter) {
        this.owner = resCoverPresenter;
    }

    /* 资源覆盖查询结果回调数据处理 */
    @Override
    public void onComplete(String str) {
        //解析setviceResponse
        JSONObject setviceResponse = JSONObject.parseObject(str);
        //解析resultInfo
        JSONObject resultInfo = setviceResponse.getJSONObject("resultInfo");
        //ResultKey
        String resultKey = resultInfo.getString("ResultKey");
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(owner.activity, MsgType.INFO, resultInfo.getString("ResultValue")).show();
            // Returning early leaves paging, footer and items untouched when the query fails.
            return;
        }
        JSONObject pageInfo = setviceResponse.getJSONObject("pageInfo");
        // getIntValue yields 0 for a missing field, so an absent pageCount or count is stored as
        // zero.
        owner.pageInfo.setPageCount(pageInfo.getIntValue("pageCount"));
        owner.pageInfo.setCount(pageInfo.getIntValue("count"));
        // The footer stays available for loading more only while pageInfo reports a further page;
        // otherwise it is hidden.
        if (owner.pageInfo.hasNextPage()) {
            owner.view.getListView().setFooterBarState(FooterBarState.RESET_STATE);
        } else {
            owner.view.getListView().setFooterBarState(FooterBarState.GONE_STATE);

        }

        JSONArray resCoverRsps = setviceResponse.getJSONArray("resCoverRsp");
        // An empty or missing array still leaves the paging and footer updated above, and only
        // adds the "查询信息为空!" toast.
        if (resCoverRsps != null && resCoverRsps.size() >= 1) {
            Iterator<?> fieldNames;
            int i, n = resCoverRsps.size();
            for (i = 0; i < n; i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                JSONObject e = resCoverRsps.getJSONObject(i);
                // Every key of the record is copied, with each value converted through getString,
                // so the row map mirrors the server fields one to one.
                fieldNames = e.keySet().iterator();
                while (fieldNames.hasNext()) {
                    Object fieldName = fieldNames.next();
                    item.put((String) fieldName, e.getString((String) fieldName));
                }
                owner.items.add(item);
            }
            // Without an adapter the rows are still kept in items and appear once an adapter is
            // set.
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            AlertDialog.makeToast(owner.activity, MsgType.INFO, "查询信息为空!").show();
        }
    }
}
