/*
 * Parses the station query response into the owner dialog's items, with stationType choosing
 * whether each station is listed by its bm code or its mc name. The response is a JSON array of
 * named nodes handled in order. A result_info node with resp_code "1" shows resp_desc as a warning
 * and stops. A jz_list node adds one map per station, from that display field to its id0 id, and
 * an empty jz_list shows a warning.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class DeviceOwnStationQueryCallback implements ResponseCallback
{
    final DeviceOwnDialogActivity activity;
    /**
     * Compared, ignoring case, against "station_bm" and "station_mc"; any other value, null
     * included, matches neither.
     */
    final String stationType;
    
    DeviceOwnStationQueryCallback(DeviceOwnDialogActivity activity, String stationType)
    {
        super();
        this.activity = activity;
        this.stationType = stationType;
    }

    @Override
    public void onComplete(String result)
    {
        // Exceptions from malformed input are swallowed, so parsing just stops with the items
        // added so far.
        try
        {
            JSONArray arr = JSONObject.parseArray(result);
            if(arr != null && arr.size() > 0)
            {
                JSONObject resInfo = null;
                JSONArray nodes = null;
                JSONObject node = null;
                String pid = "";
                String pname = "";
                String respCode = "";
                String respDesc = "";
                for(int i = 0; i < arr.size(); i++)
                {
                    resInfo = arr.getJSONObject(i);
                    if("result_info".equals(resInfo.getString("nodeName")))
                    {
                        nodes = resInfo.getJSONArray("nodes");
                        for(int j = 0; j < nodes.size(); j++)
                        {
                            node = nodes.getJSONObject(j);
                            if("resp_code".equals(node.getString("nodeName")))
                            {
                                respCode = node.getString("value");
                            } else if("resp_desc".equals(node.getString("nodeName")))
                            {
                                respDesc = node.getString("value");
                            }
                        }
                        // Only "1" is treated as failure; a missing resp_code stays "" and parsing
                        // continues. Stations added from an earlier jz_list node remain.
                        if("1".equals(respCode))
                        {
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    } else if("jz_list".equals(resInfo.getString("nodeName")))
                    {
                        nodes = resInfo.getJSONArray("nodes");
                        if(nodes == null || nodes.size() == 0)
                        {
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                            return;
                        }
                        for(int j = 0; j < nodes.size(); j++)
                        {
                            JSONArray itemNodes = nodes.getJSONObject(j).getJSONArray("nodes");
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Reset for each station so fields never leak from the previous one.
                            pid = "";
                            pname = "";
                            for(int k = 0; k < itemNodes.size(); k++)
                            {
                                node = itemNodes.getJSONObject(k);
                                // The type is checked for each child node. For example, with
                                // station_bm the children id0=12 and bm=A01 give the map
                                // {"A01":"12"}, and mc is ignored.
                                if("station_bm".equalsIgnoreCase(stationType))
                                {
                                    if("id0".equals(node.getString("nodeName")))
                                    {
                                        pid = node.getString("value");
                                    } else if("bm".equals(node.getString("nodeName")))
                                    {
                                        pname = node.getString("value");
                                    }
                                } else if("station_mc".equalsIgnoreCase(stationType))
                                {
                                    if("id0".equals(node.getString("nodeName")))
                                    {
                                        pid = node.getString("value");
                                    } else if("mc".equals(node.getString("nodeName")))
                                    {
                                        pname = node.getString("value");
                                    }
                                }
                            }
                            // With an unmatched stationType both fields stay "", so each station
                            // is added as {"":""}, whose blank key DeviceOwnDialogAdapter never
                            // writes to the row's text.
                            map.put(pname, pid);
                            // Stations accumulate in activity.items; nothing here clears the list
                            // first.
                            activity.items.add(map);
                        }
                    }
                }
            }
        } catch(Exception e)
        {
        }
    }

}
