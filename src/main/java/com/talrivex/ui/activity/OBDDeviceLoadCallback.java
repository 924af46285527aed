/*
 * Parses one page of the device list response and appends it to the activity's deviceItems. It
 * also updates the paging counters and the list footer. The response is a JSON array of top-level
 * nodes, each found by its nodeName. Device rows sit three levels down: allDeviceForJson, then any
 * child, then a child named deviceForJson, whose own children are name/value pairs. Page counters
 * and the result key arrive in sibling nodes, and these may come in any order, since all decisions
 * wait until the loop has ended.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

class OBDDeviceLoadCallback implements ResponseCallback {
    final OBDDeviceDialogActivity activity;

    OBDDeviceLoadCallback(OBDDeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONArray resultArray = JSONObject.parseArray(response);
        // "-1" stands for a missing result node: such a response is treated like a success and
        // takes the else branch below.
        String resultKey = "-1";
        String resultValue = "";
        for (int i = 0; i < resultArray.size(); i++) {
            JSONObject jo = resultArray.getJSONObject(i);
            // Every top-level entry must carry a nodeName, because equals is called on it
            // directly.
            if (jo.get("nodeName").equals("allDeviceForJson")) {
                JSONArray jsonArray = jo.getJSONArray("nodes");
                if (jsonArray != null && jsonArray.size() > 0) {
                    int len = jsonArray.size();
                    for (int m = 0; m < len; m++) {
                        JSONObject object = jsonArray.getJSONObject(m);
                        JSONArray array = object.getJSONArray("nodes");
                        if (array != null && array.size() > 0) {
                            int length = array.size();
                            for (int k = 0; k < length; k++) {
                                JSONObject subJo = array.getJSONObject(k);
                                String nodeName = subJo.getString("nodeName");
                                // The node name is matched case-insensitively, so "DEVICEFORJSON"
                                // is also accepted.
                                if ("deviceForJson".equalsIgnoreCase(nodeName)) {
                                    Map<String, Object> map = new HashMap<>();
                                    JSONArray datas = subJo.getJSONArray("nodes");
                                    for (int j = 0; j < datas.size(); j++) {
                                        JSONObject data = datas.getJSONObject(j);
                                        // Each child's nodeName is lowercased to form the key, so
                                        // a node named "NAME" is read back as "name" by the
                                        // adapter and the click listener.
                                        map.put(data.getString("nodeName").toLowerCase(), data.getString("value"));
                                    }
                                    // Rows are appended, not replaced, so earlier pages stay in
                                    // the list; whatever starts a new search must clear
                                    // deviceItems itself.
                                    activity.deviceItems.add((HashMap) map);
                                }
                            }
                        }
                    }
                }
            } else if (jo.get("nodeName").equals("allDevicePageInfoForJson")) {
                JSONArray jsonArray = jo.getJSONArray("nodes");
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                        JSONObject item = (JSONObject) jsonArray.get(i1);
                        if (item.get("nodeName").equals("PageNo")) {
                            // These three names are matched case-sensitively, so "PageNo" and
                            // "pageSum" must match exactly.
                            activity.pageNo = ValueConverter.toInt(item.get("value"));
                        } else if (item.get("nodeName").equals("pageSum")) {
                            activity.pageSum = ValueConverter.toInt(item.get("value"));
                        } else if (item.get("nodeName").equals("rowCount")) {
                            activity.rowCount = ValueConverter.toInt(item.get("value"));
                        }
                    }

                }
            } else if (jo.get("nodeName").equals("allDeviceResultForJson")) {
                JSONArray jsonArray = jo.getJSONArray("nodes");
                for (int i2 = 0; i2 < jsonArray.size(); i2++) {
                    JSONObject item = jsonArray.getJSONObject(i2);
                    if (item.get("nodeName").equals("resultKey")) {
                        resultKey = item.getString("value");
                    } else if (item.get("nodeName").equals("resultValue")) {
                        resultValue = item.getString("value");
                    }
                }

            }

        }
        // A result key of "1", in any case, hides the footer and shows resultValue as a warning
        // toast, and the adapter is not notified; any rows appended from the same response appear
        // only after a later notify.
        if ("1".equalsIgnoreCase(resultKey)) {
            activity.deviceListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, resultValue).show();
        } else {
            // More rows remain when the total exceeds the rows already paged. For example,
            // rowCount 45, pageNo 2 and pageSize 20 give 45 > 40, so the footer is reset for
            // another load. With rowCount 40 the footer keeps its current state.
            if (activity.rowCount > (activity.pageNo * activity.pageSize)) {
                activity.deviceListView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
