/*
 * Parses the fragment's work-order list response, a JSON array of nodes that each carry a nodeName
 * and nested nodes. The ResultInfo4OrderAccept node supplies resultKey. The ResWorkItemList node
 * holds one entry per work order, and each entry's OrderAccept and resWorkItem children are
 * flattened into one name-to-value map appended to mDataList. Afterwards, resultKey and whether
 * the list was empty set the footer state, any toast and isFirstRun, and the adapter is notified.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;

class WorkOrderListResponseHandler implements ResponseCallback {

    private final WorkOrderList4NMFragment fragment;

    WorkOrderListResponseHandler(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String resposeString) {
        // The refresh indicator is stopped before parsing, so it ends even when the parsed
        // response is null.
        fragment.mRefreshableView.finishRefresh();

        JSONArray responseArray = JSONArray.parseArray(resposeString);
        // resultKey stays empty unless a resultKey node is found, and an empty value leads to the
        // "no results" branch.
        String resultKey = "";
        boolean isEmptyFlag = false;
        // A null parse result skips everything below, including the footer update and the adapter
        // notification.
        if (responseArray != null) {
            for (int i = 0, length = responseArray.size(); i < length; i++) {
                JSONObject result = responseArray.getJSONObject(i);
                if ("ResultInfo4OrderAccept".equalsIgnoreCase(result.getString("nodeName"))) {
                    JSONArray resultWorkItemInfo = result.getJSONArray("nodes");
                    for (int j = 0, length2 = resultWorkItemInfo.size(); j < length2; j++) {
                        JSONObject jsonworkItem = resultWorkItemInfo.getJSONObject(j);
                        if ("resultKey".equalsIgnoreCase(jsonworkItem.getString("nodeName"))) {
                            resultKey = jsonworkItem.getString("value");

                        } else if ("resultValue".equalsIgnoreCase(jsonworkItem.getString("nodeName"))) {
                            jsonworkItem.getString("value");

                        }
                    }

                } else if ("ResWorkItemList".equalsIgnoreCase(result.getString("nodeName"))) {
                    JSONArray workItemList = result.getJSONArray("nodes");
                    if (workItemList == null || workItemList.size() == 0) {
                        // Set only when the list node is missing or has no entries; it decides
                        // between resetting and hiding the footer below.
                        isEmptyFlag = true;
                    } else {
                        for (int j = 0, length2 = workItemList.size(); j < length2; j++) {
                            JSONArray nd = workItemList.getJSONObject(j).getJSONArray("nodes");
                            // Each work order gets a fresh map. Both child groups write into it,
                            // so a name present in both keeps the value from whichever group comes
                            // later in nd.
                            HashMap<String, Object> dataMap = new HashMap<String, Object>();
                            for (int k = 0, length3 = nd.size(); k < length3; k++) {
                                JSONObject jsonObject = nd.getJSONObject(k);
                                // 解析工单分配信息(属性名和属性值为一对)
                                if ("OrderAccept".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                    JSONArray orderAcceptNodes = jsonObject.getJSONArray("nodes");
                                    if (orderAcceptNodes != null) {
                                        for (int m = 0, length4 = orderAcceptNodes.size(); m < length4; m++) {
                                            JSONObject joOAj = orderAcceptNodes.getJSONObject(m);
                                            // Each child node becomes one entry in the map: its
                                            // nodeName is the key and its value is the value, both
                                            // as strings.
                                            dataMap.put(joOAj.getString("nodeName"), joOAj.getString("value"));
                                        }
                                    }
                                } else if ("resWorkItem".equalsIgnoreCase(jsonObject.getString("nodeName"))) {
                                    JSONArray resWorkItemNodes = jsonObject.getJSONArray("nodes");
                                    if (resWorkItemNodes != null) {
                                        for (int m = 0, length4 = resWorkItemNodes.size(); m < length4; m++) {
                                            JSONObject joRWOj = resWorkItemNodes.getJSONObject(m);
                                            dataMap.put(joRWOj.getString("nodeName"), joRWOj.getString("value"));
                                        }
                                    }
                                }
                            }
                            // Rows are only appended here, never cleared, so earlier pages stay in
                            // mDataList.
                            fragment.mDataList.add(dataMap);
                        }
                    }
                }
            }
            // With resultKey "0", a non-empty list resets the footer so more can load. An empty
            // list shows a toast and hides the footer.
            if ("0".equals(resultKey)) {
                if (!isEmptyFlag) {
                    fragment.mListView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                } else {
                    Toast.makeText(fragment.getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
                    fragment.mListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                }
                // isFirstRun is set to true only on a "0" result.
                fragment.isFirstRun = true;
            } else {
                Toast.makeText(fragment.getActivity(), "无查询结果", Toast.LENGTH_SHORT).show();
                fragment.mListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            }
            // The adapter is notified on every parsed response, so appended rows and footer
            // changes show together.
            fragment.mListAdapter.notifyDataSetChanged();
        }
    }
}
