/*
 * Parses the reply to the child-address request and appends one row per child address to the
 * host's items. Rows use the same keys that parseAddrResponse produces, so one adapter shows both.
 * It stores the total page count on the host's addrPageInfo and, on success, sets the list footer
 * from hasNextPage; on any other code it shows the remarks as a toast. loadingNext is cleared
 * before anything else.
 */
package com.talrivex.res.manage.address.query;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.RmsListView;

import java.util.HashMap;

class ChildAddrCallback implements ResponseCallback
{

    /**
     * The fragment whose items, paging state, adapter and flags this callback updates.
     */
    final AddrQueryFragment host;

    ChildAddrCallback(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onComplete(String content)
    {
        // Cleared first, so even a reply with no nodes lets NextAddrClickListener accept taps
        // again.
        host.loadingNext = false;
        JSONObject result = JSONObject.parseObject(content);
        if (result != null)
        {
            JSONArray nodes = result.getJSONArray("nodes");
            if (nodes != null && nodes.size() > 0)
            {
                // resultKey stays empty when ResultInfo is missing, and an empty key counts as
                // failure below.
                String firstNN = "";
                String resultKey = "";
                String resultValue = "";
                int size = nodes.size();
                for (int i = 0; i < size; i++)
                {
                    JSONObject node = nodes.getJSONObject(i);
                    firstNN = node.getString("nodeName");
                    //返回结果
                    if ("ResultInfo".equalsIgnoreCase(firstNN))
                    {
                        // ResultCode and ResultRemarks inside ResultInfo give the status and the
                        // toast text.
                        JSONArray ri = node.getJSONArray("nodes");
                        int cunt = ri.size();
                        for (int j = 0; j < cunt; j++)
                        {
                            JSONObject item = ri.getJSONObject(j);
                            if ("ResultCode".equalsIgnoreCase(item
                                    .getString("nodeName")))
                            {
                                resultKey = item.getString("value");
                            }
                            if ("ResultRemarks".equalsIgnoreCase(item
                                    .getString("nodeName")))
                            {
                                resultValue = item.getString("value");
                            }
                        }
                    }
                    //PAGE
                    else if ("PAGE".equalsIgnoreCase(firstNN))
                    {
                        JSONArray pageNodes = node.getJSONArray("nodes");
                        if (pageNodes != null && pageNodes.size() > 0)
                        {
                            int count = pageNodes.size();
                            for (int j = 0; j < count; j++)
                            {
                                JSONObject pi = pageNodes.getJSONObject(j);
                                // Only PAGE_SUM is used; the page number in the reply is skipped.
                                if ("PageNo".equalsIgnoreCase(pi
                                        .getString("nodeName")))
                                {
                                    //当前页数
                                    continue;
                                }
                                if ("PAGE_SUM".equalsIgnoreCase(pi
                                        .getString("nodeName")))
                                {
                                    // 总页数
                                    host.addrPageInfo.setPageCount(ValueConverter
                                            .toInt(pi.getString("value")));
                                }
                            }
                        }
                    }
                    //地址列表
                    else if (firstNN.equalsIgnoreCase("ADDR_LIST"))
                    {
                        // Each ADDR_INFO child of ADDR_LIST is one address; other children are
                        // ignored.
                        JSONArray mosChildren = node.getJSONArray("nodes");
                        for (int j = 0; j < mosChildren.size(); j++)
                        {
                            JSONObject mosChild = mosChildren.getJSONObject(j);
                            if ("ADDR_INFO".equalsIgnoreCase(mosChild
                                    .getString("nodeName")))
                            {
                                JSONArray mcs = mosChild.getJSONArray("nodes");
                                HashMap<String, String> mp = new HashMap<String, String>();
                                // Unlike parseAddrResponse, an address with no child nodes adds no
                                // row.
                                if (mcs != null && mcs.size() > 0)
                                {
                                    int size2 = mcs.size();
                                    for (int s = 0; s < size2; s++)
                                    {
                                        JSONObject mn = mcs.getJSONObject(s);
                                        String mnName = mn.getString("nodeName");
                                        // ADDR_NAME is stored as addr_info, the key
                                        // parseAddrResponse derives from an ADDR_INFO node, so
                                        // rows from both queries share keys. ADDR_ID becomes id,
                                        // and other names are lowercased.
                                        if ("ADDR_NAME"
                                                .equalsIgnoreCase(mnName))
                                        {
                                            mp.put("addr_info", mn
                                                    .getString("value"));
                                        } else if ("ADDR_ID"
                                                .equalsIgnoreCase(mnName))
                                        {
                                            mp.put("id", mn
                                                    .getString("value"));
                                        } else
                                        {
                                            mp.put(mnName.toLowerCase(), mn
                                                    .getString("value"));
                                        }
                                    }
                                    // Uses the host's addrLevel, which a nextAddr launch sets from
                                    // its arguments, so every row of this reply is flagged against
                                    // that level.
                                    if (host.isLastLevel())
                                    {
                                        mp.put("hasNextAddr", "N");
                                    } else
                                    {
                                        mp.put("hasNextAddr", "Y");
                                    }
                                    host.items.add(mp);
                                }
                            }
                        }
                    }
                }
                // Refreshed whatever the status, so rows parsed from a failed reply still show.
                host.adapter.notifyDataSetChanged();
                // Success is 1 in this reply, while parseAddrResponse treats 0 as success. On
                // failure the footer is left unchanged.
                if (!"1".equalsIgnoreCase(resultKey))
                {
                    AlertDialog.makeToast(host.activity, MsgType.INFO,
                            resultValue).show();
                } else
                {
                    // RESET_STATE while pages remain, GONE_STATE after the last one.
                    if (host.addrPageInfo.hasNextPage())
                    {
                        ((RmsListView) host.getListView())
                                .setFooterBarState(FooterBarState.RESET_STATE);
                    } else
                    {
                        ((RmsListView) host.getListView())
                                .setFooterBarState(FooterBarState.GONE_STATE);
                    }
                }
            }

        }
    }

}
