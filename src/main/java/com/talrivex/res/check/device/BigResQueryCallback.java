/*
 * Parses the physicalConnPrintQuery4BigRes reply that queryBigRes starts. It stores the server's
 * counts in the page's PageInfo, appends each returned row to the shared items list as a string
 * map, hides the list footer and refreshes the adapter. Unlike PrintQueryCallback it never offers
 * a next page, which matches the single request of up to 999 rows that queryBigRes makes.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;

class BigResQueryCallback implements ResponseCallback {

    final PrintQueryPage page;

    BigResQueryCallback(PrintQueryPage printQueryPage) {
        this.page = printQueryPage;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObj = JSONObject.parseObject(result);

        JSONObject respObj = jsonObj.getJSONObject("PhysicalConnPrintQueryRsp");

        JSONObject resultInfo = respObj.getJSONObject("resultInfo");
        // The key here is "ResultKey" with a capital R, unlike the "resultKey" in the print-log
        // replies; on any other value only the ResultValue toast below is shown and the list is
        // left untouched.
        if ("0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
            JSONObject pageInfoObj = respObj.getJSONObject("pageInfo");
            page.pageInfo.setCount(pageInfoObj.getInteger("rowCount"));
            page.pageInfo.setPageCount(pageInfoObj.getInteger("pageSum"));

            JSONArray array = respObj.getJSONArray("physicalConnList");
            if (array.size() == 0) {
                Toast.makeText(page.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
            } else {
                // Every field of a row is copied as a string, so numeric JSON values reach the
                // adapter as text; rows are added after the existing items, not in place of them.
                for (int i = 0, size = array.size(); i < size; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject jsonObject = array.getJSONObject(i);
                    for (String key : jsonObject.keySet()) {
                        map.put(key, jsonObject.getString(key));
                    }
                    page.items.add(map);
                }
            }

            page.listView.setFooterBarState(FooterBarState.GONE_STATE);

            page.tailFiberAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(page.context, resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
        }
    }

}
