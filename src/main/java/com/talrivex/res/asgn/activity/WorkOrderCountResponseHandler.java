/*
 * Fills the count labels of WorkOrderList4NMFragment from a count response. Each entry of the
 * woType array is reduced to its atomRsId, workItemType and resWorkItemNum, and the first two
 * choose which label gets "(n)". Most labels are overwritten, but confCount is added to. A missing
 * or empty woType shows a warning toast instead.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class WorkOrderCountResponseHandler implements ResponseCallback {

    private final WorkOrderList4NMFragment fragment;

    WorkOrderCountResponseHandler(WorkOrderList4NMFragment fragment) {
        this.fragment = fragment;
    }

    public void onComplete(String resposeString) {
        JSONObject json = JSONObject.parseObject(resposeString);
        // One scratch map is reused for every entry and cleared at the start of each, so values
        // from an earlier entry never leak into the next.
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        if (json != null) {
            ValueConverter.toInt(json.getString("num"));
            JSONArray woJsonArray = json.getJSONArray("woType");
            if (woJsonArray == null || woJsonArray.size() == 0) {
            	AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN,"工单数为空！").show();
            } else {
                for (int i = 0, length = woJsonArray.size(); i < length; i++) {
                    JSONObject obj = woJsonArray.getJSONObject(i);
                    jsonMap.clear();
                    // Keys are matched ignoring case and stored under one fixed spelling, so
                    // "ATOMRSID" is read as atomRsId. A key that is absent leaves null, which
                    // matches no pair below.
                    for (String key : obj.keySet()) {
                        if ("atomRsId".equalsIgnoreCase(key)) {
                            jsonMap.put("atomRsId", obj.getString(key));
                        } else if ("workItemType".equalsIgnoreCase(key)) {
                            jsonMap.put("workItemType", obj.getString(key));
                        } else if ("resWorkItemNum".equalsIgnoreCase(key)) {
                            jsonMap.put("resWorkItemNum", obj.getString(key));
                        }
                    }
                    String atomRsId = (String) jsonMap.get("atomRsId");
                    String workItemType = (String) jsonMap.get("workItemType");
                    String resWorkItemNum = (String) jsonMap.get("resWorkItemNum");
                    if ("201".equalsIgnoreCase(atomRsId) && "1201".equalsIgnoreCase(workItemType)) {
                        fragment.telCount.setText("(" + resWorkItemNum + ")");
                    }
                    if ("203".equalsIgnoreCase(atomRsId) && "1201".equalsIgnoreCase(workItemType)) {
                        fragment.broadCount.setText("(" + resWorkItemNum + ")");
                    }
                    if ("301".equalsIgnoreCase(atomRsId) && "501".equalsIgnoreCase(workItemType)) {
                        fragment.asgnCount.setText("(" + resWorkItemNum + ")");
                    }
                    // && binds tighter than ||, so any entry with workItemType 505 lands here
                    // whatever its atomRsId. The current label text has its parentheses stripped
                    // and is added to: "(3)" plus resWorkItemNum 4 gives "(7)". As a result, 502
                    // and 505 counts are summed onto what the label already shows.
                    if ("301".equalsIgnoreCase(atomRsId) && "502".equalsIgnoreCase(workItemType) || "505".equalsIgnoreCase(workItemType)) {
                        String resultStrCount = StringUtil.asString(fragment.confCount.getText()).replaceAll("\\(|\\)", "");
                        fragment.confCount.setText("(" + (ValueConverter.toInt(resWorkItemNum) + ValueConverter.toInt(resultStrCount)) + ")");
                    }
                    if ("301".equalsIgnoreCase(atomRsId) && "503".equalsIgnoreCase(workItemType)) {
                        fragment.orderCount.setText("(" + resWorkItemNum + ")");
                    }
                    if ("301".equalsIgnoreCase(atomRsId) && "504".equalsIgnoreCase(workItemType)) {
                        fragment.terCount.setText("(" + resWorkItemNum + ")");
                    }
                    // atomRsId must equal the whole literal "1202,1203" for calcCount to be set.
                    if ("1202,1203".equalsIgnoreCase(atomRsId) && "201".equalsIgnoreCase(workItemType)) {
                        fragment.calcCount.setText("(" + resWorkItemNum + ")");
                    }
                }
            }
        }
    }

}
