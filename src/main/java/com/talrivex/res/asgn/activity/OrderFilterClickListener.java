/*
 * Click handler that gives order the title_bg80 background and conf the plain one. It then reloads
 * the fragment with a single criterion.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class OrderFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    OrderFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.order.setBackgroundResource(R.drawable.title_bg80);
        fragment.conf.setBackgroundResource(R.drawable.background);
        fragment.woQueryType.clear();
        JSONObject queryTypeJson = new JSONObject();
        // The pair 301/503 is the one the count handler shows in orderCount and the item click
        // handler sends to ResConfirmActivity.
        JSONObject json = JsonMap.create().put("atomRsId", "301").put("workItemType", "503").toJSONObject();
        fragment.woQueryType.add(json);
        fragment.refresh();
    }
}
