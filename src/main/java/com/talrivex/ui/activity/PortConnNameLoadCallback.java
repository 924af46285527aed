/*
 * Parses one page of the port search response, appends the rows to portItems and sets the list
 * footer. The response is a JSON object whose "nodes" array holds RES_INFOS with INFO rows,
 * PAGE_INFO with the total count and RESPONSE with a return code and message. Nodes are handled in
 * array order, and a failing RESPONSE returns at once. That means nodes after it, including later
 * rows or PAGE_INFO, are not read, while rows parsed before it stay in portItems.
 * PortConnNameSearchClickListener clears portItems and resets pageNo before a new search, so
 * appending here builds the list page by page.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;
import java.util.Map;

class PortConnNameLoadCallback implements ResponseCallback {
    final PortConnNameQueryActivity activity;

    PortConnNameLoadCallback(PortConnNameQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject jo = JSONObject.parseObject(response);
        JSONArray jsonArray = jo.getJSONArray("nodes");
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (object != null) {
                    String nodeName = object.getString("nodeName");
                    // RES_INFOS and INFO are matched case-insensitively, while PAGE_INFO, RESPONSE
                    // and the names inside them must match exactly.
                    if ("RES_INFOS".equalsIgnoreCase(nodeName)) {
                        JSONArray array = object.getJSONArray("nodes");
                        if (array != null && array.size() > 0) {
                            int len = array.size();
                            for (int k = 0; k < len; k++) {
                                JSONObject subJo = array.getJSONObject(k);
                                if (subJo != null) {
                                    String infoNodeName = subJo.getString("nodeName");
                                    if ("INFO".equalsIgnoreCase(infoNodeName)) {
                                        JSONArray datas = subJo.getJSONArray("nodes");
                                        // An INFO node with no child array adds no row; one with
                                        // an empty array adds an empty map, which the adapter
                                        // shows as a blank row.
                                        if (datas != null) {
                                            Map<String, Object> map = new HashMap<String, Object>();
                                            for (int j = 0; j < datas.size(); j++) {
                                                JSONObject data = datas.getJSONObject(j);
                                                // Keys are lowercased, so RES_NAME becomes
                                                // "res_name", the key the adapter and the click
                                                // listener read.
                                                map.put(data.getString("nodeName").toLowerCase(), StringUtil.toStr(data.getString("value")));
                                            }
                                            activity.portItems.add((HashMap) map);
                                        }

                                    }
                                }
                            }
                        }
                    } else if ("PAGE_INFO".equals(nodeName)) {
                        JSONArray dataArray = object.getJSONArray("nodes");
                        if (dataArray != null && dataArray.size() > 0) {
                            for (int k = 0; k < dataArray.size(); k++) {
                                JSONObject item = (JSONObject) dataArray.get(k);
                                if ("Count".equals(item.get("nodeName"))) {
                                    // Despite its name, pageSizeValue holds the total row count
                                    // reported by the server, and it is compared with the rows
                                    // paged so far below.
                                    activity.pageSizeValue = ValueConverter.toInt(item.get("value"));
                                }
                            }

                        }

                    } else if ("RESPONSE".equals(nodeName)) {
                        JSONArray dataArray = object.getJSONArray("nodes");
                        if (dataArray != null && dataArray.size() > 0) {
                            String returnCode = null;
                            String returnMsg = null;
                            for (int k = 0; k < dataArray.size(); k++) {
                                JSONObject item = (JSONObject) dataArray.get(k);
                                if ("Return_Code".equals(item.get("nodeName"))) {
                                    returnCode = item.getString("value");
                                } else if ("Return_Msg".equals(item.get("nodeName"))) {
                                    returnMsg = item.getString("value");
                                }
                            }
                            // Any code other than "0", including a missing one, shows the message
                            // and returns after notifying the adapter, so rows added earlier in
                            // this response are still redrawn.
                            if (!"0".equalsIgnoreCase(returnCode)) {
                                activity.portAdapter.notifyDataSetChanged();
                                Toast.makeText(activity, returnMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }

                        }
                    }
                }
            }
        }
        // More rows remain while the total exceeds pageSize * pageNo. For example, Count 35 with
        // pageSize 10 gives 35 > 30 at pageNo 3, so the footer is reset, and 35 against 40 at
        // pageNo 4, so the footer is hidden. A response without PAGE_INFO leaves the previous
        // total in place.
        activity.portAdapter.notifyDataSetChanged();
        if (activity.pageSizeValue > (activity.pageSize * activity.pageNo)) {
            activity.resultList.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
        } else {
            activity.resultList.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
        }
    }
}
