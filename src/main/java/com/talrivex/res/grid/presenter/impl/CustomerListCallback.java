/*
 * Turns one JSON response for the customer list into list state on a CustomerListPresenter,
 * reading and writing its package-private view, pageInfo, items, adapter and context. It reports a
 * non-"0" resp_code through the view's alert dialog. It then copies page_info into the presenter's
 * PageInfo and appends each result_data object as a string map to items. Finally it sets the
 * footer from the next-page test and notifies the adapter. Because pages are appended, the
 * presenter clears items before the first request.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

/**
 * 处理用户列表的回调数据
 */
class CustomerListCallback implements ResponseCallback {
    final CustomerListPresenter presenter;

    CustomerListCallback(CustomerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        // 错误信息
        JSONObject result_info = jsonObject.getJSONObject("result_info");
        String resCode = result_info.getString("resp_code");
        // A non-"0" code shows resp_desc, but the method does not return, so a page carried in the
        // same body is still applied.
        if (!"0".equalsIgnoreCase(resCode)) {
            presenter.view.showAlertDialog(result_info.getString("resp_desc"));
        }

        // 分页信息
        JSONObject pageInfo = jsonObject.getJSONObject("page_info");
        // Without page_info the method stops here, so items, the footer and the adapter are left
        // as they were.
        if (null == pageInfo) {
            return;
        }

        // 更新PageInfo分页数据
        presenter.pageInfo.setPageCount(pageInfo.getIntValue("page_count"));
        presenter.pageInfo.setPageNo(pageInfo.getIntValue("page_no"));
        presenter.pageInfo.setCount(pageInfo.getIntValue("count"));

        // 用户信息
        JSONArray detailInfos = jsonObject.getJSONArray("result_data");
        if (detailInfos == null || detailInfos.size() == 0) {
            Toast.makeText(presenter.context, "用户信息没有更多的数据", Toast.LENGTH_SHORT).show();
        } else {
            // Each object is flattened into a map of key to getString value, which the adapter and
            // openCustomerDetail read later.
            for (int i = 0, size = detailInfos.size(); i < size; i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject obj = detailInfos.getJSONObject(i);
                for (String key : obj.keySet()) {
                    map.put(key, obj.getString(key));
                }
                // The map is added after earlier pages, not in place of them.
                presenter.items.add(map);
            }
        }
        // RESET_STATE brings the footer back for loading another page. GONE_STATE hides it once
        // PageInfo reports no next page.
        if (presenter.pageInfo.hasNextPage()) {//恢复底部状态
            presenter.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
        } else {//没有下一页 直接隐藏
            presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
        presenter.adapter.notifyDataSetChanged();
    }
}
