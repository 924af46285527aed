/*
 * Click handler for the 301/502 filter. It gives conf the title_bg80 background, resets asgn,
 * broad, tel and order to the plain one, and then reloads with that one criterion.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.JsonMap;

class ConfFilterClickListener implements View.OnClickListener {

    private final WorkOrderList4NMFragment fragment;

    ConfFilterClickListener(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.conf.setBackgroundResource(R.drawable.title_bg80);
        fragment.asgn.setBackgroundResource(R.drawable.background);
        fragment.broad.setBackgroundResource(R.drawable.background);
        fragment.tel.setBackgroundResource(R.drawable.background);
        fragment.order.setBackgroundResource(R.drawable.background);
        // woQueryType is shared with the other filter listeners, so it is cleared first to stop
        // earlier selections from adding up.
        fragment.woQueryType.clear();
        JSONObject json = JsonMap.create().put("atomRsId", "301").put("workItemType", "502").toJSONObject();
        fragment.woQueryType.add(json);
        fragment.refresh();
    }
}
