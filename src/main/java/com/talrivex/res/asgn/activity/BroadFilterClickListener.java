/*
 * Click handler for the tel/broad filter pair. It sets tel's background to title_bg80 and broad's
 * to the plain one, and replaces the fragment's query criteria with a single entry. It then calls
 * refresh.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class BroadFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    BroadFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tel.setBackgroundResource(R.drawable.title_bg80);
        fragment.broad.setBackgroundResource(R.drawable.background);
        fragment.woQueryType.clear();
        JSONObject queryTypeJson = new JSONObject();
        // The pair atomRsId 203 with workItemType 1201 is the same pair that
        // WorkOrderCountResponseHandler writes into broadCount.
        JSONObject json = JsonMap.create().put("atomRsId", "203").put("workItemType", "1201").toJSONObject();
        fragment.woQueryType.add(json);
        fragment.refresh();
    }
}
