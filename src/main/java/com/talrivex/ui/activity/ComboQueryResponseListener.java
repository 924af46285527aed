/*
 * Handles the combo-by-table query response. It reads the ComboByTableRsp object and stops with a
 * warning toast when the result key is not zero. Otherwise it stores the paging totals in
 * mPageInfo, appends each resList entry to mLstData as a string map, and refreshes the adapter and
 * the list footer. Rows are appended and never replaced, so a new search depends on the activity's
 * clear() having been called first.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class ComboQueryResponseListener implements ResponseCallback {
    final ComboByTableQueryActivity activity;

    ComboQueryResponseListener(final ComboByTableQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String result) {

        final JSONObject resultTmp = JSONObject.parseObject(result).getJSONObject("ComboByTableRsp");

        final JSONObject resultInfo = resultTmp.getJSONObject("resultInfo");
        // A missing resultInfo counts as success and processing continues. Only a ResultKey that
        // is present and not "0" aborts, and it leaves the list and footer as they were.
        if (resultInfo != null) {
            final String resultKey = resultInfo.getString("ResultKey");
            final String resultValue = resultInfo.getString("ResultValue");
            if (!"0".equals(resultKey)) {
                AlertDialog.makeToast(this.activity, MsgType.WARN, resultValue).show();
                return;
            }
        }

        // pageSum and rowCount come from the response; fastjson's getIntValue gives 0 for an
        // absent field.
        final JSONObject pageInfo = resultTmp.getJSONObject("pageInfo");
        if (pageInfo != null) {
            this.activity.mPageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
            this.activity.mPageInfo.setCount(pageInfo.getIntValue("rowCount"));
        }

        final JSONArray array = resultTmp.getJSONArray("resList");

        if ((array != null) && (array.size() != 0)) {
            for (int idx = 0; idx < array.size(); idx++) {
                final JSONObject object = array.getJSONObject(idx);

                final Map<String, String> valueMap = new HashMap<String, String>();
                // Every field is stored in its string form, so numeric columns such as id also
                // reach the adapter and the result intent as strings.
                for (final String key : object.keySet()) {
                    valueMap.put(key, object.getString(key));
                }
                this.activity.mLstData.add((Map) valueMap);
            }
            // The adapter is refreshed only if it has been created; the rows are kept in mLstData
            // either way.
            if (this.activity.mComboByTableQueryAdapter != null) {
                this.activity.mComboByTableQueryAdapter.notifyDataSetChanged();
            }
            // The footer is reset to allow another load only while mPageInfo reports a further
            // page; otherwise it is hidden.
            if (this.activity.mPageInfo.hasNextPage()) {
                this.activity.mListView.setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                this.activity.mListView.setFooterBarState(FooterBarState.GONE_STATE);
            }
        } else {
            // An empty or missing resList hides the footer even when rows from earlier pages are
            // already shown.
            AlertDialog.makeToast(this.activity, MsgType.WARN, "查询的信息为空！").show();
            this.activity.mListView.setFooterBarState(FooterBarState.GONE_STATE);
        }
    }
}
