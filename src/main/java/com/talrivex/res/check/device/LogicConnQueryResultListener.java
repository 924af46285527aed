/*
 * Handles the logical connection query reply. On ResultKey "0" it records the page count, appends
 * each returned record to the owner's items as a string map, sets the list footer according to
 * whether another page remains, and refreshes the adapter. Any other key shows ResultValue as a
 * warning.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class LogicConnQueryResultListener implements ResponseCallback {
    final LogicConnListFragment owner;

    LogicConnQueryResultListener(LogicConnListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        JSONObject queryResult = JSON.parseObject(response).getJSONObject("queryLogicConnByMVORsp");

        JSONObject resultInfo = queryResult.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("ResultKey");
        String resultValue = resultInfo.getString("ResultValue");
        // A null ResultKey also counts as a failure.
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(this.owner.activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else {
            JSONObject pageInfo = queryResult.getJSONObject("pageInfo");
            // Without a pageInfo block, the previous page count stays in place.
            if (pageInfo != null)
                this.owner.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
            JSONArray connInfos = queryResult.getJSONArray("logicConnInfo");
            if ((connInfos != null) && (connInfos.size() > 0)) {
                int i = 0;
                while (i < connInfos.size()) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    JSONObject connInfo = connInfos.getJSONObject(i);
                    // Every field is stored through getString, so numbers and nested objects
                    // become their text form.
                    for (String key : connInfo.keySet()) {
                        item.put(key, connInfo.getString(key));
                    }
                    // Rows are appended, not replaced, so pages accumulate until the fragment's
                    // search clears items.
                    this.owner.items.add(item);
                    i += 1;
                }
            }
            if (this.owner.getListView() != null)
                if (this.owner.pageInfo.hasNextPage())
                    this.owner.listView.getListView().setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                else
                    this.owner.listView.getListView().setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            if (this.owner.adapter != null)
                this.owner.adapter.notifyDataSetChanged();
        }
    }
}
