/*
 * Appends one page of service rows to ServInfoListPresenter's items and sets its paging state and
 * footer. The result_data rows become String-to-String maps, which openDetail later copies into
 * intent extras. page_info sets the page number, count and page count, and resp_code then chooses
 * the footer state, with resp_desc toasted on failure. An empty or missing result_data hides the
 * footer and shows a fixed toast without changing items.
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

class ServInfoListCallback implements ResponseCallback {
    final ServInfoListPresenter presenter;

    ServInfoListCallback(ServInfoListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject response = JSON.parseObject(result);
        JSONArray data = response.getJSONArray("result_data");
        if (data != null && data.size() >= 1) {
            for (int i = 0; i < data.size(); i++) {
                HashMap<String, String> each = new HashMap<String, String>();
                JSONObject obj = data.getJSONObject(i);
                // getString turns every value into text, and openDetail's cast of each value to
                // String relies on that.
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
            // A null resp_code fails the "0" check and takes the error branch.
            final String resp_code = resultObj.getString("resp_code");
            final String resp_desc = resultObj.getString("resp_desc");
            // Rows are already in items at this point. A non-zero code keeps them, and servInfoAdapter
            // is notified there as well.
            if ("0".equalsIgnoreCase(resp_code)) {
                //实现数据源的动态绑定
                this.presenter.servInfoAdapter.notifyDataSetChanged();
                // RESET_STATE is set while pageInfo reports a next page, and GONE_STATE otherwise.
                if (this.presenter.pageInfo.hasNextPage()) {
                    this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    this.presenter.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
            } else {
                this.presenter.servInfoAdapter.notifyDataSetChanged();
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
