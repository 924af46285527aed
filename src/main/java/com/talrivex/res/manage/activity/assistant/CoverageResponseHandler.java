/*
 * Parses the coverage query response into the activity's paging fields and device list, then
 * rebinds the list and sets the footer. The response is a JSON array of nodes matched by nodeName,
 * ignoring case. A page-info node overwrites pageNo, pageSize, rowCount and pageCount. In a device
 * node, each child group becomes one row map appended to deviceList. Rows are appended and never
 * replaced here, so each page fetched by the activity's scroll callback extends the list already
 * shown.
 */
package com.talrivex.res.manage.activity.assistant;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

/**
 * A new instance is created for each request made in ResourceCoverageActivity.ResDevView.
 */
class CoverageResponseHandler implements ResponseCallback {

    final ResourceCoverageActivity activity;

    CoverageResponseHandler(ResourceCoverageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        // 结果为空则返回
        if (StringUtil.isBlank(result)) {
            // A blank body returns before the list is rebound, so rows from earlier pages stay on
            // screen and the footer state is left as it was.
            Toast.makeText(activity, "覆盖信息查询失败,返回信息为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            JSONArray jsonArray = JSON.parseArray(result);
            // A null or empty array skips parsing but still falls through to the rebinding below.
            // So the no-coverage message shows only if no rows were loaded by earlier pages
            // either.
            if (jsonArray != null && jsonArray.size() > 0) {
                int nSize = jsonArray.size();
                for (int i = 0; i < nSize; i++) {
                    JSONObject nodes = jsonArray.getJSONObject(i);
                    String nodeName = nodes.getString("nodeName");
                    if (nodes == null) {
                        continue;
                    }
                    if ("device4ResPreJudgeResult".equalsIgnoreCase(nodeName)) {
                        JSONArray nodesSubArray = nodes.getJSONArray("nodes");
                        if (nodesSubArray != null && nodesSubArray.size() > 0) {
                            int nSubSize = nodesSubArray.size();
                            for (int j = 0; j < nSubSize; j++) {
                                JSONObject nodesSub = nodesSubArray.getJSONObject(j);
                                String nodeNameSub = nodesSub.getString("nodeName");
                                if (nodesSub == null) {
                                    continue;
                                }
                                if ("ResultKey".equalsIgnoreCase(nodeNameSub)) {
                                    nodesSub.getString("value");
                                } else if ("ResultValue".equalsIgnoreCase(nodeNameSub)) {
                                    nodesSub.getString("value");
                                }
                            }
                        }
                    } else if ("device4ResPreJudgePageInfo".equalsIgnoreCase(nodeName)) {
                        // The server's paging values replace those sent in the request. E.g.
                        // pageNo 2, pageSize 10, rowCount 25 means 20 rows have been asked for and
                        // 5 remain.
                        JSONArray nodesSubArray = nodes.getJSONArray("nodes");
                        if (nodesSubArray != null && nodesSubArray.size() > 0) {
                            int nSubSize = nodesSubArray.size();
                            for (int j = 0; j < nSubSize; j++) {
                                JSONObject nodesSub = nodesSubArray.getJSONObject(j);
                                String nodeNameSub = nodesSub.getString("nodeName");
                                if ("pageNo".equalsIgnoreCase(nodeNameSub)) {
                                    activity.pageNo = nodesSub.getInteger("value");
                                } else if ("pageSize".equalsIgnoreCase(nodeNameSub)) {
                                    activity.pageSize = nodesSub.getInteger("value");
                                } else if ("rowCount".equalsIgnoreCase(nodeNameSub)) {
                                    activity.rowCount = nodesSub.getInteger("value");
                                } else if ("pageSum".equalsIgnoreCase(nodeNameSub)) {
                                    activity.pageCount = nodesSub.getInteger("value");
                                }
                            }
                        }
                    } else if ("device4ResPreJudgeForJson".equalsIgnoreCase(nodeName)) {
                        JSONArray nodesSubArray = nodes.getJSONArray("nodes");
                        if (nodesSubArray != null && nodesSubArray.size() > 0) {
                            int nSubSize = nodesSubArray.size();
                            for (int j = 0; j < nSubSize; j++) {
                                JSONObject nodesSub = nodesSubArray.getJSONObject(j);
                                if (nodesSub == null) {
                                    continue;
                                }
                                JSONArray nodesSubSubArray = nodesSub.getJSONArray("nodes");
                                if (nodesSubSubArray == null || nodesSubSubArray.size() <= 0) {
                                    continue;
                                }
                                // Each child group with a non-empty nodes array yields exactly one
                                // row map. Null groups and groups without nodes add no row.
                                HashMap<String, Object> item = new HashMap<String, Object>();
                                int nSSubSize = nodesSubSubArray.size();
                                for (int k = 0; k < nSSubSize; k++) {
                                    JSONObject nodesSubSub = nodesSubSubArray.getJSONObject(k);
                                    if (nodesSubSub == null) {
                                        continue;
                                    }
                                    String nodeNameSubSub = nodesSubSub.getString("nodeName");
                                    // Three field names are mapped to the keys the list binds:
                                    // name, type_name and id. Any other field is stored under its
                                    // lower-cased nodeName, e.g. nodeName "AddrName" becomes key
                                    // "addrname".
                                    if ("deviceName".equalsIgnoreCase(nodeNameSubSub)) {
                                        item.put("name", nodesSubSub.getString("value"));
                                    } else if ("deviceSubTypeName".equalsIgnoreCase(nodeNameSubSub)) {
                                        item.put("type_name", nodesSubSub.getString("value"));
                                    } else if ("deviceId".equalsIgnoreCase(nodeNameSubSub)) {
                                        item.put("id", nodesSubSub.getString("value"));
                                    } else {
                                        item.put(nodesSubSub.getString("nodeName").toLowerCase(), nodesSubSub.getString("value"));
                                    }
                                }
                                activity.deviceList.add(item);
                            }
                        }
                    }
                }

            }
            // Binds the whole accumulated list, including rows from pages loaded before this
            // response.
            PageBuilder.setListData(activity.mDeviceListView, activity.deviceList);
            if (activity.deviceList.size() < 1) {
                AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.INFO, "无覆盖信息！").show();
            } else {
                // The footer hides once the fetched pages cover the server's row count. With
                // rowCount 25 and pageSize 10, pageNo 3 gives 25 <= 30, so GONE. At pageNo 2 it
                // gives 25 > 20, so RESET keeps loading enabled, matching the check in
                // CallScrollStateChanged.
                if (activity.rowCount <= activity.pageNo * activity.pageSize) {
                    activity.mDeviceListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                } else {
                    activity.mDeviceListView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                }
            }
        }
    }
}
