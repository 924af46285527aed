/*
 * Parses the model-query response, appends the returned device models to the activity's items, and
 * then updates the paging state and the list footer. The top-level nodes may hold a
 * DEVICE_MODEL_INFO_LIST of model entries, a PAGE_INFO block, and RESP_CODE and RESP_DESC values.
 * Items are only ever added here, so a new search must clear the list first. The list is redrawn
 * only for response code 0000. Code 8888 shows the description as a toast, and any other code does
 * nothing further.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class ModuleQueryCallback implements ResponseCallback {
    ModuleQueryCallback(final ModuleQryHBActivity activity) {
        this.activity = activity;
    }

    public void onComplete(String t) {
        // Starts at -1, so a response without RESP_CODE matches neither handled code and the list
        // is not redrawn.
        String returnCode = "-1";
        String returnMsg = "";
        JSONObject jsonResult = JSONObject.parseObject(t);

        JSONArray modelInfoListArr = jsonResult
                .getJSONArray("nodes");
        // An empty or missing top-level array shows only a "no records" toast. The paging fields
        // and the footer are left unchanged.
        if (modelInfoListArr == null || modelInfoListArr.size() == 0) {
            android.widget.Toast dialog = AlertDialog.makeToast(activity,
                    MsgType.INFO, "没有对应的记录");
            dialog.show();
        } else {
            for (int j = 0; j < modelInfoListArr.size(); j++) {
                JSONObject obj = modelInfoListArr.getJSONObject(j);
                if ("DEVICE_MODEL_INFO_LIST".equals(obj
                        .get("nodeName"))) {
                    JSONArray deviceModelInfoListArr = obj
                            .getJSONArray("nodes");
                    if (deviceModelInfoListArr != null && deviceModelInfoListArr.size() > 0) {
                        int sizeJ = deviceModelInfoListArr.size();
                        for (int m = 0; m < sizeJ; m++) {
                            JSONObject objTmp = (JSONObject) deviceModelInfoListArr
                                    .get(m);
                            if ("DEVICE_MODEL_INFO".equals(objTmp
                                    .get("nodeName"))) {
                                JSONArray subNodes = objTmp
                                        .getJSONArray("nodes");
                                // An entry with no child nodes adds no row.
                                if (subNodes == null || subNodes.size() <= 0)
                                    continue;
                                // Each entry becomes one map that holds only DEVICE_MODEL. Any
                                // other child node is read and then ignored.
                                HashMap<String, Object> tmp = new HashMap<String, Object>();
                                int sizeK = subNodes.size();
                                for (int n = 0; n < sizeK; n++) {
                                    JSONObject objChildNode = (JSONObject) subNodes.get(n);
                                    String value = ValueConverter.toTrimmedString(objChildNode.get("value"));
                                    if (objChildNode.get("nodeName").equals("DEVICE_MODEL")) {
                                        tmp.put("DEVICE_MODEL", value);
                                    }
                                }
                                // An entry that has children but no DEVICE_MODEL still adds a map,
                                // and its row shows no model.
                                activity.items.add(tmp);
                            }
                        }
                    }
                } else if ("PAGE_INFO".equals(obj
                        .get("nodeName"))) {
                    JSONArray pageInfoArr = obj
                            .getJSONArray("nodes");

                    if (pageInfoArr == null || pageInfoArr.size() <= 0)
                        continue;
                    for (int k = 0; k < pageInfoArr.size(); k++) {
                        JSONObject objTmp = (JSONObject) pageInfoArr.get(k);
                        if (objTmp.get("nodeName").equals("PAGE_NO")) {
                            // The page number from the server replaces the one the activity moved
                            // forward before the request.
                            activity.pageNo = ValueConverter.toInt(objTmp.get("value"));
                        } else if ("PAGE_SIZE".equals(objTmp.getString("nodeName"))) {
                            activity.pageSize = ValueConverter.toInt(objTmp.get("value"));
                        } else if ("PAGE_CONUT".equals(objTmp.getString("nodeName"))) {
                            // The page count from the PAGE_CONUT node is stored in lastPageNo.
                            activity.lastPageNo = ValueConverter.toInt(objTmp.get("value"));
                        } else if ("COUNT".equals(objTmp.getString("nodeName"))) {
                            activity.totalCount = ValueConverter.toInt(objTmp.get("value"));
                        }
                    }

                } else if (obj.get("nodeName").equals("RESP_CODE")) {
                    returnCode = obj.getString("value");
                } else if (obj.get("nodeName").equals("RESP_DESC")) {
                    returnMsg = obj.getString("value");
                }
            }
            if ("0000".equalsIgnoreCase(returnCode)) {
                // The footer is hidden once all records are loaded. For example, with COUNT 45,
                // PAGE_NO 3 and PAGE_SIZE 20, 45 <= 60, so the footer is gone. At PAGE_NO 2, 45 >
                // 40, so the footer resets to offer another page.
                if (activity.totalCount <= activity.pageNo * activity.pageSize) {
                    activity.resultList.setFooterBarState(FooterBarState.GONE_STATE);
                } else {
                    activity.resultList.setFooterBarState(FooterBarState.RESET_STATE);
                }
                activity.adapter.notifyDataSetChanged();
                // A success response with COUNT 0 still redraws the list and then shows the "no
                // records" toast.
                if (activity.totalCount == 0) {
                    android.widget.Toast dialog = AlertDialog.makeToast(activity.getApplicationContext(),
                            MsgType.INFO, "没有对应的记录");
                    dialog.show();
                }

            } else if ("8888".equalsIgnoreCase(returnCode)) {
                // Any items added above stay in the list but are not redrawn for this code.
                android.widget.Toast dialog = AlertDialog.makeToast(activity.getApplicationContext(),
                        MsgType.INFO, returnMsg);
                dialog.show();
            }
        }
    }

    final ModuleQryHBActivity activity;
}
