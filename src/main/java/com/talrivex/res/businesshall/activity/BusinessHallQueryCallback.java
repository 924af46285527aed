/*
 * Handles one page of business hall query results for the manage screen: it updates the total row
 * count, shows or hides the list's load-more footer, and appends each returned hall to mLstData as
 * a map of string fields. A failed reply hides the footer and toasts the server's message.
 */
package com.talrivex.res.businesshall.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class BusinessHallQueryCallback implements ResponseCallback {
    final BusinessHallManageActivity activity;

    BusinessHallQueryCallback(final BusinessHallManageActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.talrivex.framework.listener.ResponseCallback#onComplete(java.lang.String) */
    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result);
        JSONObject resultInfo = jobj.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            String rowCount = jobj.getJSONObject("pageInfo").getString("rowCount");
            // A blank rowCount leaves mCount at its earlier value.
            if (!StringUtil.isBlank(rowCount)) {
                activity.mCount = Integer.valueOf(rowCount);
            }
            // With mCount 25 and page 2 of size 10, 25 > 20 keeps the footer for another page; at
            // page 3, 25 > 30 fails and the footer is hidden.
            if (activity.mCount > activity.mPageNo * activity.mPageSize) {
                activity.mListView.setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                activity.mListView.setFooterBarState(FooterBarState.GONE_STATE);
            }
            JSONArray arr = jobj.getJSONArray("businessHall");
            // Rows are only appended here; starting over needs mLstData cleared first, as the
            // search listener does before it queries.
            if (arr != null && arr.size() > 0) {
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    Iterator<String> keys = o.keySet().iterator();
                    HashMap<String, String> item = new HashMap<String, String>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        item.put(key, o.getString(key));
                    }
                    activity.mLstData.add(item);
                }
            }
            activity.mAdapter.notifyDataSetChanged();
        } else {
            activity.mListView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
    }
}
