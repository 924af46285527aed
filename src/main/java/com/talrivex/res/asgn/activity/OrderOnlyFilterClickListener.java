/*
 * Click handler for the 301/503 filter. It gives order the title_bg80 background, resets asgn,
 * broad, tel and conf to the plain one, and reloads with that criterion.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class OrderOnlyFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    OrderOnlyFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.order.setBackgroundResource(R.drawable.title_bg80);
        fragment.asgn.setBackgroundResource(R.drawable.background);
        fragment.broad.setBackgroundResource(R.drawable.background);
        fragment.tel.setBackgroundResource(R.drawable.background);
        fragment.conf.setBackgroundResource(R.drawable.background);
        // The list is shared with the other filter listeners, so clearing it first keeps exactly
        // one criterion.
        fragment.woQueryType.clear();
        JSONObject json = JsonMap.create().put("atomRsId", "301").put("workItemType", "503").toJSONObject();
        fragment.woQueryType.add(json);
        fragment.refresh();
    }
}
