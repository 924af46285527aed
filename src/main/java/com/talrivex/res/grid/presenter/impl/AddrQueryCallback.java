/*
 * Handles the reply to the "addrQuery" request sent by AddrSelectPresenter.loadData, parsing the
 * same node tree as the addrQuery4CPN reply. The presenter's appendMode, set by setLoading,
 * decides where results go. In append mode each address map is added to items, and the main list
 * and its footer are refreshed. Otherwise maps go to popItems and the suggestion popup is shown or
 * refreshed. Response code "1" instead shows resp_desc as a toast.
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
 * Keeps the presenter whose shared lists, adapters, paging state and popup view this callback
 * updates.
 */
class AddrQueryCallback implements ResponseCallback {
    final AddrSelectPresenter presenter;

    AddrQueryCallback(AddrSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSONObject.parseObject(result);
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
                                    // The Count value is parsed with ValueConverter.toInt and stored
                                    // through setPageCount.
                                    presenter.pageInfo.setPageCount(ValueConverter
                                            .toInt(node2.getString("value")));
                                }
                            }
                        }
                    } else if (nodeName.equalsIgnoreCase("ADDR_INFOS")) {
                        // Children become map entries keyed by their lower-cased node names,
                        // except ADDR_ID, which is stored as "id". For example, DETAIL_ADDR=Main
                        // St yields detail_addr=Main St, the key that getItemId reads from
                        // popItems.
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

                        // appendMode is read when the reply arrives, so it reflects the latest
                        // setLoading call, not necessarily the one that sent this request.
                        if (presenter.appendMode) {
                            presenter.items.add(map);
                        } else {
                            presenter.popItems.add(map);
                        }
                    }
                }

                if ("1".equalsIgnoreCase(resp_code)) {
                    // In popup mode, code "1" also closes an open popup before the toast appears.
                    if (!presenter.appendMode
                            && presenter.addrView.isPopWindowShowing()) {
                        presenter.addrView.hidePopWindow();
                    }
                    AlertDialog.makeToast(presenter.context, MsgType.INFO,
                            resp_desc).show();
                } else {
                    if (presenter.appendMode) {
                        presenter.addrAdapter.notifyDataSetChanged();
                        if (presenter.pageInfo.hasNextPage()) {
                            presenter.addrListView
                                    .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                        } else {
                            presenter.addrListView
                                    .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                        }
                    } else {
                        // The popup is opened only when it is not already showing and at least one
                        // suggestion arrived. An empty result leaves a closed popup closed, while
                        // an open popup stays open and its adapter is still notified below.
                        if (!presenter.addrView.isPopWindowShowing()
                                && presenter.popItems.size() > 0) {
                            presenter.addrView.showPopWindow();
                        }
                        presenter.popAdapter.notifyDataSetChanged();
                        presenter.addrListView.setFooterDividersEnabled(false);
                    }
                }
            } // if end;
        }

    }
}
