/*
 * Parses a paged model query reply into the lookup screen. The top-level "nodes" array holds a
 * DEVICE_MODEL_INFO_LIST node, a PAGE_INFO node, and RESP_CODE and RESP_DESC leaves. Each
 * DEVICE_MODEL_INFO entry is appended to the activity's dataList as a map holding its trimmed
 * DEVICE_MODEL, and PAGE_INFO overwrites the activity's paging fields. After the loop, "0000" sets
 * the list footer and refreshes the adapter, while "8888" toasts the server's description.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class ModuleQueryResultListener implements ResponseCallback {

    final ModuleQryHBActivity activity;

    ModuleQueryResultListener(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // The code starts at "-1", so a reply without RESP_CODE neither refreshes the list nor
        // shows any message apart from the empty-reply toast.
        String respCode = "-1";
        String respDesc = "";
        JSONObject dataObj = JSONObject.parseObject(result);
        // The result must parse to an object. getJSONArray gives null when "nodes" is absent,
        // which leads to the empty-reply branch.
        JSONArray jsonArray = dataObj.getJSONArray("nodes");
        if (jsonArray != null && jsonArray.size() != 0) {
            for (int j = 0; j < jsonArray.size(); j++) {
                JSONObject t = jsonArray.getJSONObject(j);
                if ("DEVICE_MODEL_INFO_LIST".equals(t.get("nodeName"))) {
                    JSONArray resultList = t.getJSONArray("nodes");
                    if (resultList != null && resultList.size() > 0) {
                        // 数据数据放入数据集List
                        int listSize = resultList.size();
                        HashMap<String, Object> deviceModelMap;
                        for (int i = 0; i < listSize; i++) {
                            JSONObject data = (JSONObject) resultList.get(i);
                            if ("DEVICE_MODEL_INFO".equals(data.get("nodeName"))) {
                                JSONArray itemsArray = data.getJSONArray("nodes");
                                // Entries without child nodes are skipped, so they add no row.
                                if (itemsArray == null || itemsArray.size() <= 0) {
                                    continue;
                                }
                                // A new map is made per entry. If no child is named DEVICE_MODEL,
                                // the map stays empty but is still added, and its row shows an
                                // empty label.
                                deviceModelMap = new HashMap<String, Object>();
                                int itemsSize = itemsArray.size();
                                for (int k = 0; k < itemsSize; k++) {
                                    JSONObject item = (JSONObject) itemsArray.get(k);
                                    String value = ValueConverter.toTrimmedString(item.get("value"));
                                    // Every child node must carry a nodeName, because equals is
                                    // called on it directly.
                                    if (item.get("nodeName").equals("DEVICE_MODEL")) {
                                        deviceModelMap.put("DEVICE_MODEL", value);
                                    }
                                }
                                // Appends without clearing; only the search click clears the list,
                                // so later pages add to the rows already shown.
                                this.activity.dataList.add(deviceModelMap);
                            }
                        }
                    }
                } else if ("PAGE_INFO".equals(t.get("nodeName"))) {
                    JSONArray pageInfo = t.getJSONArray("nodes");
                    if (pageInfo == null || pageInfo.size() <= 0) {
                        continue;
                    }
                    for (int k = 0; k < pageInfo.size(); k++) {
                        JSONObject page = (JSONObject) pageInfo.get(k);
                        if (page.get("nodeName").equals("PAGE_NO")) {
                            // The server's values replace the local ones, including the pageNo
                            // that the page-load listener just incremented.
                            this.activity.pageNo = ValueConverter.toInt(page.get("value"));
                        } else if ("PAGE_SIZE".equals(page.getString("nodeName"))) {
                            this.activity.pageSize = ValueConverter.toInt(page.get("value"));
                        } else if ("PAGE_CONUT".equals(page.getString("nodeName"))) {
                            this.activity.pageCount = ValueConverter.toInt(page.get("value"));
                        } else if ("COUNT".equals(page.getString("nodeName"))) {
                            this.activity.totalCount = ValueConverter.toInt(page.get("value"));
                        }
                    }
                } else if (t.get("nodeName").equals("RESP_CODE")) {
                    respCode = t.getString("value");
                } else if (t.get("nodeName").equals("RESP_DESC")) {
                    respDesc = t.getString("value");
                }
            }
        } else {
            // With an empty array, respCode stays "-1", so this toast is all the user sees and the
            // list is not refreshed.
            AlertDialog.makeToast(this.activity, MsgType.INFO, "没有对应的记录").show();
        }
        if ("0000".equalsIgnoreCase(respCode)) {
            // The footer hides once every record fits in the pages loaded so far. For example,
            // with totalCount 25, pageSize 10 and pageNo 3, 25 <= 30 gives GONE_STATE; at pageNo
            // 2, 25 > 20 gives RESET_STATE, so another page can load.
            if (this.activity.totalCount <= this.activity.pageNo * this.activity.pageSize) {
                // 设置listview底部的状态
                this.activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            } else {
                // 设置listview底部的状态
                this.activity.listView.setFooterBarState(FooterBarState.RESET_STATE);

            }
            this.activity.listAdapter.notifyDataSetChanged();
            // A zero total also reports no records, even when the nodes array was non-empty.
            if (this.activity.totalCount == 0) {
                AlertDialog.makeToast(this.activity.getApplicationContext(),
                        MsgType.INFO, "没有对应的记录").show();
            }
        } else if ("8888".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(this.activity.getApplicationContext(), MsgType.INFO,
                    respDesc).show();
        }
    }
}
