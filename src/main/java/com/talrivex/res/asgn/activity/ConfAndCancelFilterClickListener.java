/*
 * Click handler that gives conf the title_bg80 background and order the plain one. It replaces the
 * fragment's woQueryType with two criteria and calls refresh.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class ConfAndCancelFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    ConfAndCancelFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.conf.setBackgroundResource(R.drawable.title_bg80);
        fragment.order.setBackgroundResource(R.drawable.background);
        fragment.woQueryType.clear();
        JSONObject queryTypeJson = new JSONObject();
        JSONObject json = JsonMap.create().put("atomRsId", "301").put("workItemType", "502").toJSONObject();
        fragment.woQueryType.add(json);
        // This second entry carries only workItemType 505, with no atomRsId. The count handler
        // likewise adds 505 counts into confCount together with the 301/502 ones.
        JSONObject jsonCancel = JsonMap.create().put("workItemType", "505").toJSONObject();
        fragment.woQueryType.add(jsonCancel);
        fragment.refresh();
    }
}
