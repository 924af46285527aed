/*
 * Appends one page of rows to Addr7FaultListPresenter's items and updates its paging state and
 * footer. Each row of result_data becomes a String-to-String map, and page_info sets the page
 * number, count and page count. resp_code then picks the footer state: reset while another page
 * exists, and hidden otherwise or on error, when resp_desc is also toasted. An empty or missing
 * result_data hides footerView and shows a fixed toast, and it leaves items and faultAdapter
 * untouched.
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

class ListQueryCallback implements ResponseCallback {
    final Addr7FaultListPresenter presenter;

    ListQueryCallback(Addr7FaultListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONArray data = response.getJSONArray("result_data");
        if (data != null && data.size() >= 1) {
            for (int i = 0; i < data.size(); i++) {
                // Each row gets its own map, filled through getString, so every value is stored as
                // text whatever its JSON type.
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

            JSONObject resultObj = response.getJSONObject("result_info");
            final String resp_code = resultObj.getString("resp_code");
            // A null resp_code fails the "0" check and falls into the error branch.
            final String resp_desc = resultObj.getString("resp_desc");
            // Rows were already added to items above, so on a non-zero code they stay in the list,
            // and the adapter is notified of them.
            if ("0".equalsIgnoreCase(resp_code)) {
                //实现数据源的动态绑定
                this.presenter.faultAdapter.notifyDataSetChanged();
                // RESET_STATE is set while pageInfo reports a next page, and GONE_STATE once it
                // does not.
                if (this.presenter.pageInfo.hasNextPage()) {
                    this.presenter.footerView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    this.presenter.footerView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
            } else {
                this.presenter.faultAdapter.notifyDataSetChanged();
                this.presenter.footerView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, resp_desc).show();
            }
        } else {
            //无查询记录
            this.presenter.footerView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
        }
    }
}
