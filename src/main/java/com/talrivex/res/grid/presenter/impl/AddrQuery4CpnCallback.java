/*
 * Handles the reply to the "addrQuery4CPN" request that AddrSelectPresenter.refreshPage sends. The
 * reply is a tree of nodes, each with a "nodeName" and either a "value" or child "nodes". The
 * top-level nodes are scanned once: the response code and description are kept, the PageInfo child
 * "Count" sets the presenter's page count, and each ADDR_INFOS node becomes one string map
 * appended to presenter.items, which addrAdapter displays. After the scan, the response code
 * decides between a toast and refreshing the list and its footer.
 */
package com.talrivex.res.grid.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

/**
 * Holds the presenter whose package-visible fields (items, pageInfo, addrAdapter, addrListView,
 * context) this callback fills and updates.
 */
class AddrQuery4CpnCallback implements ResponseCallback {
    final AddrSelectPresenter presenter;

    AddrQuery4CpnCallback(AddrSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSONObject.parseObject(result);
        // A reply that parses to null, or one with no top-level nodes, changes nothing and shows
        // nothing.
        if (object != null) {
            String resp_code = "";
            String resp_desc = "";

            JSONArray nodes = object.getJSONArray("nodes");

            if (nodes != null && nodes.size() > 0) {
                JSONObject node;
                String nodeName;

                for (int i = 0, size = nodes.size(); i < size; i++) {
                    node = nodes.getJSONObject(i);
                    nodeName = node.getString("nodeName");
                    if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
                        resp_code = node.getString("value");
                    } else if ("RESP_DESC".equalsIgnoreCase(nodeName)) {
                        resp_desc = node.getString("value");
                    } else if ("PageInfo".equalsIgnoreCase(nodeName)) {
                        JSONArray nodes2 = node.getJSONArray("nodes");
                        if (nodes2 != null && nodes2.size() > 0) {
                            for (int j = 0, size2 = nodes2.size(); j < size2; j++) {
                                JSONObject node2 = nodes2.getJSONObject(j);
                                nodeName = node2.getString("nodeName");
                                if ("Count".equalsIgnoreCase(nodeName)) {
                                    presenter.pageInfo.setPageCount(ValueConverter
                                            .toInt(node2.getString("value")));
                                }
                            }
                        }
                    } else if (nodeName.equalsIgnoreCase("ADDR_INFOS")) {
                        // One map is made per ADDR_INFOS node and is added even when the node has
                        // no children. For example, children ADDR_ID=17 and DETAIL_ADDR=X give
                        // {id=17, detail_addr=X}, and showDetailAt later reads that "id" key.
                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONArray nodes2 = node.getJSONArray("nodes");
                        if (nodes2 != null && nodes2.size() > 0) {
                            for (int j = 0, size2 = nodes2.size(); j < size2; j++) {
                                JSONObject node2 = nodes2.getJSONObject(j);
                                nodeName = node2.getString("nodeName");
                                if ("ADDR_ID".equalsIgnoreCase(nodeName)) {
                                    map.put("id", node2.getString("value"));
                                } else {
                                    map.put(nodeName.toLowerCase(),
                                            node2.getString("value"));
                                }
                            }
                        }
                        presenter.items.add(map);
                    }
                }

                // Code "1" shows resp_desc in a toast and skips the adapter and footer update,
                // though any ADDR_INFOS maps met during the scan are already in items. Any other
                // code, including none at all, refreshes the list.
                if ("1".equalsIgnoreCase(resp_code)) {
                    AlertDialog.makeToast(presenter.context, MsgType.INFO,
                            resp_desc).show();
                } else {
                    presenter.addrAdapter.notifyDataSetChanged();
                    // The footer is reset while pageInfo reports a further page, so another page
                    // can be requested, and it is set to GONE_STATE on the last page.
                    if (presenter.pageInfo.hasNextPage()) {
                        presenter.addrListView
                                .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                    } else {
                        presenter.addrListView
                                .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                    }
                }
            } // if end;

        }
    }
}
