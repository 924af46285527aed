/*
 * Consumes one page of the physicalConnPrintQuery reply that loadData requests. It copies the
 * server's row and page counts into the page's shared PageInfo, appends each row to the items list
 * and redraws the list through the adapter. The footer is reset while PageInfo reports another
 * page and hidden on the last page.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

class PrintQueryCallback implements ResponseCallback {

    final PrintQueryPage page;

    PrintQueryCallback(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);

        JSONObject respObj = jsonObj.getJSONObject("PhysicalConnPrintQueryRsp");

        JSONObject resultInfo = respObj.getJSONObject("resultInfo");
        if ("0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
            JSONObject pageInfoObj = respObj.getJSONObject("pageInfo");
            // The server's counts replace those in PageInfo before hasNextPage is consulted below.
            page.pageInfo.setCount(pageInfoObj.getInteger("rowCount"));
            page.pageInfo.setPageCount(pageInfoObj.getInteger("pageSum"));

            JSONArray array = respObj.getJSONArray("physicalConnList");
            // An empty list only adds a toast; the counts are still stored and the footer and
            // adapter still update.
            if (array.size() == 0) {
                Toast.makeText(page.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0, size = array.size(); i < size; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Values are stored as strings, and rows pile up across pages because items is
                    // cleared only in attachActivity and onTextChanged.
                    for (String key : jsonObject.keySet()) {
                        map.put(key, jsonObject.getString(key));
                    }
                    page.items.add(map);
                }
            }

            if (page.pageInfo.hasNextPage()) {
                page.listView.setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                page.listView.setFooterBarState(FooterBarState.GONE_STATE);
            }

            page.tailFiberAdapter.notifyDataSetChanged();

        } else {
            // On a failure ResultValue the list, counts and footer stay as they were.
            Toast.makeText(page.context, resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
        }

    }

}
