/*
 * Handles an advert search reply for the list presenter. It appends each returned record to the
 * presenter's items as a map of strings and copies the paging figures into its page info. It then
 * checks the result key to refresh the list and to set the list footer either to offer another
 * page or to hide.
 */
package com.talrivex.res.businesshall.advert.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class AdvertListCallback implements ResponseCallback {
    final AdvertListPresenter presenter;

    AdvertListCallback(AdvertListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String response) {
        JSONObject rootJson = JSON.parseObject(response);
        JSONArray jsonArray = rootJson.getJSONArray("advertisement");
        // A missing or empty array hides the footer and returns before the page info is read, so
        // paging state stays as it was sent.
        if (jsonArray == null || jsonArray.size() < 1) {
            presenter.getAdvertListView().setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, "查询信息为空！").show();
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            // Every value is stored as a string, whatever its JSON type.
            HashMap data = new HashMap<>();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            for (String key : jsonObject.keySet()) {
                data.put(key, jsonObject.getString(key));
            }
            presenter.items.add(data);
        }
        // Page figures arrive as strings and go through ValueConverter.toInt; the records above
        // are appended before the result key is checked, so they stay in items even on a failure
        // reply.
        JSONObject pageInfoJson = rootJson.getJSONObject("pageInfo");
        presenter.advertPageInfo.setPageNo(ValueConverter.toInt(pageInfoJson.getString("pageNo")));
        presenter.advertPageInfo.setCount(ValueConverter.toInt(pageInfoJson.getString("rowCount")));
        presenter.advertPageInfo.setPageCount(ValueConverter.toInt(pageInfoJson.getString("pageSum")));
        JSONObject resultInfo = rootJson.getJSONObject("resultInfo");
        String resultKey = resultInfo.getString("resultKey");
        String resultValue = resultInfo.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            presenter.adapter.notifyDataSetChanged();
            // With more pages left the footer resets so another page can be requested; otherwise
            // it hides and a no-more-data toast shows.
            if (presenter.advertPageInfo.hasNextPage()) {
                presenter.getAdvertListView().setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                presenter.getAdvertListView().setFooterBarState(FooterBarState.GONE_STATE);
                AlertDialog.makeToast(presenter.activity, MsgType.INFO, "没有更多数据了！").show();
            }
        } else {
            presenter.getAdvertListView().setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(presenter.activity, MsgType.INFO, resultValue).show();
        }
    }
}
