/*
 * Parses one page of a paged query response into QueryFactoryHBActivity. Each FACTORY_INFO entry
 * under FACTORY_INFO_LIST becomes a map with ID and NAME that is appended to resultList. PAGE_INFO
 * fields set pageNo, pageSize, rowCount and pageTotal, and RESP_CODE and RESP_DESC decide the
 * outcome. After every node is read, code 0000 sets the list footer for another page or hides it
 * and refreshes the adapter. Code 8888 shows RESP_DESC as a toast, and any other code, including a
 * missing one, shows nothing.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.util.StringUtil;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class QueryFactoryRequestCallback implements ResponseCallback {
    final QueryFactoryHBActivity activity;
    QueryFactoryRequestCallback(QueryFactoryHBActivity qActivity) {
        this.activity = qActivity;
    }

    @Override
    public void onComplete(String resultString) {
        // 空的情况另外处理
        String resultCode = "-1";
        String errorDesc = "";
        // resultCode starts at -1, so a response without a RESP_CODE node matches neither 0000 nor
        // 8888 below and ends silently.
        JSONObject resultJson = JSONObject.parseObject(resultString);
        JSONArray nodesArray = resultJson.getJSONArray("nodes");
        // An absent or empty top-level nodes array skips all parsing and shows the no-records
        // toast. resultCode then stays -1, so the adapter is not notified.
        if (nodesArray != null && nodesArray.size() != 0) {
            // Nodes are read in array order, and RESP_CODE is acted on only after the loop, so
            // status nodes may come before or after the data nodes.
            for (int i = 0; i < nodesArray.size(); i++) {
                JSONObject nodesObj = nodesArray.getJSONObject(i);
                String factoryListName = "FACTORY_INFO_LIST";
                boolean isFactoryList = (factoryListName.equals(nodesObj.get("nodeName")));
                if (isFactoryList) {
                    JSONArray listArr = nodesObj.getJSONArray("nodes");
                    if (listArr != null && listArr.size() > 0) {
                        int j = listArr.size();
                        for (int k = 0; k < j; k++) {
                            // Each FACTORY_INFO child holds a flat list of nodeName and value
                            // pairs; only ID and NAME are kept, and a repeated key keeps its last
                            // value.
                            JSONObject arrAt = (JSONObject) listArr.get(k);
                            String factoryInfoName = "FACTORY_INFO";
                            boolean isFactoryInfo = factoryInfoName.equals(
                                    arrAt.get("nodeName"));
                            if (isFactoryInfo) {
                                JSONArray factoryInfoList = arrAt
                                        .getJSONArray("nodes");
                                if (factoryInfoList != null
                                        && factoryInfoList.size() > 0) {
                                    // A FACTORY_INFO with fields but neither ID nor NAME still
                                    // adds an empty map to resultList, and values pass through
                                    // StringUtil.toStr first.
                                    HashMap<String, Object> factoryInfo = new HashMap<String, Object>();
                                    int s = factoryInfoList.size();
                                    for (int l = 0; l < s; l++) {
                                        JSONObject factoryObj = (JSONObject) factoryInfoList
                                                .get(l);
                                        Object keyvalue = factoryObj.get("value");
                                        String sKeyvalue = StringUtil
                                                .toStr(keyvalue);
                                        Object keyName = factoryObj
                                                .get("nodeName");
                                        String idKey = "ID";
                                        boolean isID = keyName.equals(idKey);
                                        if (isID) {
                                            factoryInfo.put("ID", sKeyvalue);
                                        }
                                        String nameKey = "NAME";
                                        boolean isNAME = keyName
                                                .equals(nameKey);
                                        if (isNAME) {
                                            factoryInfo.put("NAME", sKeyvalue);
                                        }
                                    }
                                    // Rows accumulate across pages. Only
                                    // QueryFactorySearchListener clears the list.
                                    activity.resultList.add(factoryInfo);
                                }
                            }
                        }
                    }
                } else {
                    boolean isPageInfo = "PAGE_INFO".equals(nodesObj
                            .get("nodeName"));
                    if (isPageInfo) {
                        // PAGE_INFO children are matched by name: PAGE_NO sets pageNo, PAGE_SIZE
                        // sets pageSize, PAGE_CONUT sets rowCount and COUNT sets pageTotal. Each
                        // value goes through ValueConverter.toInt, and unmatched names are
                        // ignored.
                        JSONArray pageInfoArr = nodesObj.getJSONArray("nodes");
                        if (pageInfoArr != null && pageInfoArr.size() > 0) {
                            int s = pageInfoArr.size();
                            for (int l = 0; l < s; l++) {
                                JSONObject pageInfoObj = (JSONObject) pageInfoArr
                                        .get(l);
                                String pageNoKey = "PAGE_NO";
                                boolean isCurrentPage = pageInfoObj.get(
                                        "nodeName").equals(pageNoKey);
                                if (isCurrentPage) {
                                    Object currentPageObj = pageInfoObj
                                            .get("value");
                                    activity.pageNo = ValueConverter
                                            .toInt(currentPageObj);
                                } else {
                                    String pageSizeKey = "PAGE_SIZE";
                                    boolean isPageSize = pageSizeKey.equals(pageInfoObj
                                            .getString("nodeName"));
                                    if (isPageSize) {
                                        Object pageSizeObj = pageInfoObj
                                                .get("value");
                                        activity.pageSize = ValueConverter
                                                .toInt(pageSizeObj);
                                    } else {
                                        String pageCountKey = "PAGE_CONUT";
                                        boolean isPageCount = pageCountKey
                                                .equals(pageInfoObj
                                                        .getString("nodeName"));
                                        if (isPageCount) {
                                            Object pageCountObj = pageInfoObj
                                                    .get("value");
                                            activity.rowCount = ValueConverter
                                                    .toInt(pageCountObj);
                                        } else {
                                            String countKey = "COUNT";
                                            boolean isCount = countKey
                                                    .equals(pageInfoObj
                                                            .getString("nodeName"));
                                            if (isCount) {
                                                Object countObj = pageInfoObj
                                                        .get("value");
                                                activity.pageTotal = ValueConverter
                                                        .toInt(countObj);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Top-level nodes other than the two containers are checked for RESP_CODE
                        // and RESP_DESC; a later duplicate replaces an earlier value.
                        boolean isRespCode = nodesObj.get("nodeName").equals(
                                "RESP_CODE");
                        if (isRespCode) {
                            resultCode = nodesObj.getString("value");
                        } else {
                            boolean isRespDesc = nodesObj.get("nodeName")
                                    .equals("RESP_DESC");
                            if (isRespDesc) {
                                errorDesc = nodesObj.getString("value");
                            }
                        }
                    }
                }
            }
        } else {
            // 没有对应的记录
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
                    "没有对应的记录").show();
        }
        if ("0000".equalsIgnoreCase(resultCode)) {
            int totalCount = activity.pageTotal.intValue();
            // The footer hides once the loaded pages cover the total. With COUNT 45 and PAGE_SIZE
            // 20, PAGE_NO 2 gives 40 < 45, so the footer resets for another load. PAGE_NO 3 gives
            // 60 >= 45, so it is hidden. rowCount plays no part here.
            int loadedCount = activity.pageNo.intValue() * activity.pageSize.intValue();
            if (totalCount <= loadedCount) {
                activity.listView
                        .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            } else {
                activity.listView
                        .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
            // notifyDataSetChanged runs only on 0000; under any other code the rows appended above
            // stay in resultList with no notify call.
            activity.adapter.notifyDataSetChanged();
            int recordCount = activity.pageTotal.intValue();
            // A zero COUNT on success shows the same no-records toast as an empty response, this
            // time through the application context.
            if (recordCount == 0) {
                Context appContext = activity.getApplicationContext();
                String emptyMessage = "没有对应的记录";
                AlertDialog.MsgType infoType = AlertDialog.MsgType.INFO;
                AlertDialog.makeToast(appContext,
                        infoType, emptyMessage).show();
            }
        } else {
            // 8888 shows RESP_DESC as a toast; if that node was absent, the toast text is empty.
            boolean isTrue = "8888".equalsIgnoreCase(resultCode);
            if (isTrue) {
                Context appContext = activity.getApplicationContext();
                AlertDialog.MsgType infoType = AlertDialog.MsgType.INFO;
                AlertDialog.makeToast(
                        appContext, infoType, errorDesc).show();
            }

        }
    }
}
