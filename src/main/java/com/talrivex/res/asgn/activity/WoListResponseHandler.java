/*
 * Parses a paged list response for WorkOrderListActivity. On a non-zero resp_code it shows
 * resp_desc, hides the footer and redraws. Otherwise it records the total count, appends each
 * idc_sonbr_query row to mLstData as a string map plus an image, decides whether more pages
 * remain, and rebinds the list.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;
import java.util.Set;

class WoListResponseHandler implements ResponseCallback {
    private final WorkOrderListActivity activity;

    WoListResponseHandler(WorkOrderListActivity activity) {
        this.activity = activity;
    }

    public void onComplete(String responese) {
        JSONObject obj = JSONObject.parseObject(responese);
        JSONObject resultJO = obj.getJSONObject("result_info");
        // resp_code is compared to "0" ignoring case; any other value, including null, takes this
        // error path.
        if (!"0".equalsIgnoreCase(resultJO.getString("resp_code"))) {
            Toast.makeText(this.activity, resultJO.getString("resp_desc"), Toast.LENGTH_SHORT).show();
            this.activity.mLv.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
           this.activity. mAdapter.notifyDataSetChanged();
            return;
        }
        JSONObject pageJO = obj.getJSONObject("page_info");
        // fastjson's getIntValue yields 0 when count is absent, which hides the footer below.
        this.activity.mPageInfo.setCount(pageJO.getIntValue("count"));
        JSONArray dataArray = obj.getJSONArray("idc_sonbr_query");
        if (dataArray.size() == 0) {
            Toast.makeText(this.activity, "覆盖信息没有更多的数据", Toast.LENGTH_SHORT).show();
        } else {
            int row = dataArray.size();
            for (int i = 0; i < row; i++) {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject rowJO = dataArray.getJSONObject(i);
                Set<String> keySet = rowJO.keySet();
                for (String key : keySet) {
                    String value = rowJO.getString(key);
                    map.put(key, value);
                }
                // image holds a drawable resource id as an Integer, the only non-string value in
                // each row map.
                map.put("image", R.drawable.new_mos_detail);
                this.activity.mLstData.add(map);
            }
        }
        // More pages remain while pageNo times pageSize is below count. For example, page 2 of
        // size 20 with count 45 gives 40 < 45, so the footer is reset for another load; with count
        // 40 it is hidden.
        if (this.activity.mPageInfo.getPageNo() * this.activity.mPageInfo.getPageSize() < this.activity.mPageInfo.getCount()) {
            this.activity.mLv.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
        } else {
            this.activity.mLv.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
        PageBuilder.setListData(this.activity.mLv, this.activity.mLstData);
    }
}
