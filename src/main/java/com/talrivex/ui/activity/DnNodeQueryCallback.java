/*
 * Handles one page of the node query response. When the result key is "0", it appends dnNodeList
 * to activity.nodes, refreshes the adapter, and shows or hides the load-more footer by comparing
 * activity.pageNo with the page count. Any other key shows the server's message, or a default
 * text, as a toast. Pages accumulate, so earlier rows stay in the list.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

class DnNodeQueryCallback implements ResponseCallback {
    public DnNodeQueryCallback(DnNodeQueryActivity activity) {
        super();
        this.activity = activity;
    }

    final private DnNodeQueryActivity activity;

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject resultObj = json.getJSONObject("resultForJson");
        JSONObject pageObj = json.getJSONObject("pageInfoForJson");
        JSONObject dataObj = json.getJSONObject("dnNodeForJson");

        // resultForJson must be present, because resultObj is dereferenced here; the key is
        // compared to "0" as a string, ignoring case.
        if (!"0".equalsIgnoreCase(resultObj.getString("resultKey"))) {
            String error = resultObj.getString("resultValue");
            if (error == null)
                error = "查询失败";
            Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
        } else {
            if ((dataObj != null) && (dataObj.getJSONArray("dnNodeList") != null)) {
                this.activity.nodes.addAll(dataObj.getJSONArray("dnNodeList"));
            }
            this.activity.adapter.notifyDataSetChanged();

            // pageSum stays 0 when pageInfoForJson is absent, so the footer is hidden. For
            // example, pageNo 2 with pageSum "5" resets the footer so a further page can load,
            // while pageNo 5 hides it.
            int pageSum = 0;
            if (pageObj != null) {
                pageSum = Integer.parseInt(pageObj.getString("pageSum"));
            }
            if ((this.activity.pageNo >= pageSum)) {
                this.activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            } else {
                this.activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
            }
        }
    }
}
