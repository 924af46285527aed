/*
 * Appends one page of competitor rows to CompetitorPresenter's items and updates its paging state
 * and footer. Each reply row becomes a String-to-String map, and page_info sets the page number,
 * total count and page count. resp_code then decides whether the footer is reset for another page
 * or hidden with a toast. An empty or missing result_data hides the footer and shows a fixed
 * toast, and it leaves items and the adapter untouched.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CompetitorListCallback implements ResponseCallback {
    final CompetitorPresenter presenter;

    CompetitorListCallback(CompetitorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONArray data = response.getJSONArray("result_data");
        if (data != null && data.size() >= 1) {
            for (int i = 0; i < data.size(); i++) {
                // Values are read with getString, so every map holds text. The maps go into items,
                // the list that setAdapter handed to the adapter.
                HashMap<String, String> each = new HashMap<String, String>();
                JSONObject obj = data.getJSONObject(i);
                Set<String> keySet = obj.keySet();
                for (String key : keySet) {
                    each.put(key, obj.getString(key));
                }
                this.presenter.items.add(each);
            }

            JSONObject pageInfo = response.getJSONObject("page_info");
            // All three values are set before hasNextPage is asked below.
            this.presenter.pageInfo.setPageNo(ValueConverter.toInt(pageInfo.getString("page_no")));
            this.presenter.pageInfo.setCount(ValueConverter.toInt(pageInfo.getString("count")));
            this.presenter.pageInfo.setPageCount(ValueConverter.toInt(pageInfo.getString("page_count")));

            // A null resp_code fails the "0" check and falls into the error branch.
            JSONObject resultObj = response.getJSONObject("result_info");
            final String resp_code = resultObj.getString("resp_code");
            final String resp_desc = resultObj.getString("resp_desc");
            // Rows are already appended, so on a non-zero code they remain in items and
            // competitorAdapter is notified there as well.
            if ("0".equalsIgnoreCase(resp_code)) {
                //实现数据源的动态绑定
                this.presenter.competitorAdapter.notifyDataSetChanged();
                // RESET_STATE is set while pageInfo reports a next page, and GONE_STATE once it
                // does not.
                if (this.presenter.pageInfo.hasNextPage()) {
                    this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
            } else {
                this.presenter.competitorAdapter.notifyDataSetChanged();
                this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resp_desc).show();
            }
        } else {
            //无查询记录
            this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);

            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
        }
    }
}
