/*
 * Parses a JSON rack-query reply and appends its racks to the activity's rackList, setting the
 * footer bar from the page count. A resultKey other than "0" hides the footer and shows an error
 * toast with resultValue, leaving the list unchanged. On success pageSum is stored in totalCount,
 * which FrameQueryLoadMoreListener compares with pageNo to decide whether to fetch another page.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Set;

class FrameQueryResponseHandler implements ResponseCallback {

    final FrameQueryActivity activity;

    FrameQueryResponseHandler(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSON.parseObject(result);
        JSONObject resultInfo = object.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        // The literal comes first, so a null resultKey counts as failure instead of throwing.
        if (!"0".equalsIgnoreCase(resultKey)) {
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity.getApplicationContext(), MsgType.ERROR, resultValue).show();
            return;
        }
        // 总页数
        JSONObject pageInfoJson = object.getJSONObject("pageInfo");
        // getIntValue yields 0 when pageSum is absent, so the check below hides the footer.
        activity.totalCount = pageInfoJson.getIntValue("pageSum");
        // Example: pageNo 1 with pageSum 3 sets RESET_STATE so more can load; pageNo 3 sets
        // GONE_STATE.
        if (activity.pageNo < activity.totalCount) {
            activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
        } else {
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
        }
        JSONArray array = object.getJSONArray("RackRsp");
        // An empty or missing page hides the footer even when pageSum promised more pages.
        if (array == null || array.size() == 0) {
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
        }
        JSONObject rackJSon = null;
        for (int i = 0;array != null && i < array.size();i++) {
            rackJSon = array.getJSONObject(i);
            // Each rack is copied into a map of strings through getString, so non-string values
            // are stored in their string form.
            HashMap<String, String> map = new HashMap<String, String>();
            Set<String> keySet = rackJSon.keySet();
            for (String key : keySet) {
                map.put(key, rackJSon.getString(key));
            }
            // Racks are appended, not replaced; FrameQuerySearchListener clears rackList before a
            // new search.
            activity.rackList.add(map);
        }
        // Redraws the list with the appended rows.
        activity.adapter.notifyDataSetChanged();
    }
    
}
