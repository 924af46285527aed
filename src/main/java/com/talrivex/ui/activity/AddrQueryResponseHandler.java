/*
 * Turns a node-tree JSON response into rows of a caller-supplied list, then updates the owning
 * AddrQueryActivity. onComplete walks the top-level nodes once and keeps four things: the response
 * code, the message, the PageInfo Count, and one map per ADDR_INFOS node. A code of "1" ends after
 * a toast and leaves the lists and footer untouched. Otherwise the append flag chooses between
 * refreshing the paged node list with its footer and showing the level popup.
 */
package com.talrivex.ui.activity;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses the address query node tree. It fills results, sets levelCount, and either refreshes the
 * paged list (append) or shows the level popup.
 */
class AddrQueryResponseHandler implements ResponseCallback {
    final AddrQueryActivity activity;
    /**
     * Caller-owned list that each parsed address map is appended to; nothing here clears it.
     */
    final ArrayList results;
    /**
     * True when a further page is being added to the node list, false for a new query shown in the
     * level popup.
     */
    final boolean append;

    AddrQueryResponseHandler(AddrQueryActivity activity, ArrayList results, boolean append) {
        this.activity = activity;
        this.results = results;
        this.append = append;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        // A null parse result, or a missing or empty nodes array, ends the call without any toast
        // or UI change.
        if (json == null) {
            return;
        }
        JSONArray nodes = json.getJSONArray("nodes");
        if (nodes == null || nodes.size() <= 0) {
            return;
        }
        // Both stay empty if their nodes are absent, so a response without RESP_CODE takes the
        // refresh path below.
        String retCode = "";
        String message = "";
        for (int i = 0, size = nodes.size(); i < size; i++) {
            JSONObject node = nodes.getJSONObject(i);
            String nodeName = node.getString("nodeName");
            if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
                retCode = node.getString("value");
            } else if ("RESP_DESC".equalsIgnoreCase(nodeName)) {
                message = node.getString("value");
            } else if ("PageInfo".equalsIgnoreCase(nodeName)) {
                JSONArray nodes2 = node.getJSONArray("nodes");
                if (nodes2 != null && nodes2.size() > 0) {
                    for (int j = 0, size2 = nodes2.size(); j < size2; j++) {
                        JSONObject pageNode = nodes2.getJSONObject(j);
                        if ("Count".equalsIgnoreCase(pageNode.getString("nodeName"))) {
                            // If several Count nodes appear, the last one wins; the total is
                            // compared below with pageSize * pageNum.
                            activity.levelCount = ValueConverter.toInt(pageNode.getString("value"));
                        }
                    }
                }
            } else if (nodeName.equalsIgnoreCase("ADDR_INFOS")) {
                // ADDR_ID is stored under "id" and other child names are lower-cased, so ADDR_NAME
                // becomes addr_name. A repeated name keeps its last value, and the map is added
                // even when empty.
                Map<String, String> addInfos = new HashMap<String, String>();
                JSONArray nodes3 = node.getJSONArray("nodes");
                if (nodes3 != null && nodes3.size() > 0) {
                    for (int j = 0, size2 = nodes3.size(); j < size2; j++) {
                        JSONObject addrNode = nodes3.getJSONObject(j);
                        String nodeName2 = addrNode.getString("nodeName");
                        if ("ADDR_ID".equalsIgnoreCase(nodeName2)) {
                            addInfos.put("id", addrNode.getString("value"));
                        } else {
                            addInfos.put(nodeName2.toLowerCase(), addrNode.getString("value"));
                        }
                    }
                }
                results.add(addInfos);
            }
        }
        // On a new query an open popup is closed before the toast; a paging call only shows the
        // toast.
        if ("1".equalsIgnoreCase(retCode)) {
            if (!append && activity.levelPopup.isShowing()) {
                activity.levelPopup.dismiss();
            }
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, message).show();
            return;
        }
        if (append) {
            activity.nodeAdapter.notifyDataSetChanged();
            // Example: pageSize 20 and pageNum 3 cover 60 rows. A levelCount of 60 hides the
            // footer, while 61 resets it so more can load.
            if (activity.levelCount <= activity.pageSize * activity.pageNum) {
                activity.nodeListView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            } else {
                activity.nodeListView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
        } else {
            if (!activity.levelPopup.isShowing()) {
                // Only KitKat and later get the overload with the extra gravity argument; both
                // calls anchor to searchView with a 10dp x offset and a -2 px y offset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.levelPopup.showAsDropDown(activity.searchView, ViewUtils
                            .dpToPx(activity.getApplicationContext(), 10.0F), -2, 1);
                } else {
                    activity.levelPopup.showAsDropDown(activity.searchView, ViewUtils
                            .dpToPx(activity.getApplicationContext(), 10.0F), -2);
                }
            }
            // Runs whether or not the popup was already open, so rows added above show in either
            // case.
            activity.levelAdapter.notifyDataSetChanged();
            activity.nodeListView.setFooterDividersEnabled(false);
        }
    }
}
