/*
 * Turns one JSON response for the project list into list state on a ProjectListPresenter, using
 * its package-private activity, view, pageInfo, items and adapter. An error code ends processing
 * early after hiding the footer. On success only the total count is copied into PageInfo. Each
 * project_build_select object is appended as a string map, and then the adapter is notified. The
 * footer stays available while count exceeds pageNo times pageSize.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class ProjectListCallback implements ResponseCallback {
        final ProjectListPresenter presenter;

        ProjectListCallback(ProjectListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onComplete(String result) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // 错误信息
            JSONObject result_info = jsonObject.getJSONObject("result_info");
            String resCode = result_info.getString("resp_code");
            // An error code only shows a toast and hides the footer; the rest of the body is not
            // read.
            if (!"0".equalsIgnoreCase(resCode)) {
                Toast.makeText(presenter.activity, result_info.getString("resp_desc"), Toast.LENGTH_SHORT).show();
                presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                presenter.adapter.notifyDataSetChanged();
                return;
            }
            // Only count is taken from page_info. The page number stays whatever the presenter's
            // PageInfo already holds.
            JSONObject pageInfo = jsonObject.getJSONObject("page_info");
            presenter.pageInfo.setCount(pageInfo.getIntValue("count"));
            //  工程信息
            JSONArray detailInfos = jsonObject.getJSONArray("project_build_select");
            // An empty array shows a toast, and the items loaded so far are kept.
            if (detailInfos.size() == 0) {
                Toast.makeText(presenter.activity, "工程信息没有更多的数据", Toast.LENGTH_SHORT).show();
            } else {
                // Each object is flattened into a key-to-string map, which openProjectDetail later
                // copies into a Bundle.
                for (int i = 0, size = detailInfos.size(); i < size; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject obj = detailInfos.getJSONObject(i);
                    for (String key : obj.keySet()) {
                        map.put(key, obj.getString(key));
                    }
                    presenter.items.add(map);
                }
            }
            // Notifying before the footer check lets new rows appear even when the footer is
            // hidden.
            presenter.adapter.notifyDataSetChanged();
            //还有更多数据时恢复底部状态
            if (presenter.pageInfo.getCount() > presenter.pageInfo.getPageNo() * presenter.pageInfo.getPageSize()) {
                // Example: count 25 and page size 10. At page 2, 25 > 20 keeps the footer. At page
                // 3, 25 > 30 is false, so the else branch hides it.
                presenter.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            } else {
                presenter.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }
        }


    }
