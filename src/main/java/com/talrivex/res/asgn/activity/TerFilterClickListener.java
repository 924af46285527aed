/*
 * Click handler that gives ter the title_bg80 background. It replaces the fragment's criteria with
 * the single 301/504 entry and calls refresh.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class TerFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    TerFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ter.setBackgroundResource(R.drawable.title_bg80);
        // Clearing the shared woQueryType list first keeps only this filter active.
        fragment.woQueryType.clear();
        JSONObject queryTypeJson = new JSONObject();
        JSONObject json = JsonMap.create().put("atomRsId", "301").put("workItemType", "504").toJSONObject();
        fragment.woQueryType.add(json);
        fragment.refresh();
    }
}
