/*
 * Parses the machine-room query response into the owner dialog's items. The response is a JSON
 * array of named nodes handled in order. A result_info node with resp_code "1" shows resp_desc as
 * a warning and stops. A jf_list node adds one map per room, from its mc name to its id0 id, and
 * an empty jf_list warns that the station has no rooms.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

class DeviceOwnJfQueryCallback implements ResponseCallback
{
    final DeviceOwnDialogActivity activity;
    
    DeviceOwnJfQueryCallback(DeviceOwnDialogActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(String result)
    {
        // Any exception, such as a node without a nodes array, ends parsing with no message and
        // keeps the items added so far.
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
                        // Only "1" counts as failure; an absent resp_code stays "" and processing
                        // goes on. Items from a jf_list node earlier in the array are kept.
                        if("1".equals(respCode))
                        {
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, respDesc).show();
                            return;
                        }
                    } else if("jf_list".equals(resInfo.getString("nodeName")))
                    {
                        nodes = resInfo.getJSONArray("nodes");
                        if(nodes == null || nodes.size() == 0)
                        {
                            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "当前局站下，没有相应的机房！").show();
                            return;
                        }
                        for(int j = 0; j < nodes.size(); j++)
                        {
                            JSONArray itemNodes = nodes.getJSONObject(j).getJSONArray("nodes");
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Reset for each room so one room's fields never carry into the next;
                            // a room with no mc is stored under the key "", which the adapter
                            // skips when setting row text.
                            pid = "";
                            pname = "";
                            for(int k = 0; k < itemNodes.size(); k++)
                            {
                                node = itemNodes.getJSONObject(k);
                                if("id0".equals(node.getString("nodeName")))
                                {
                                    pid = node.getString("value");
                                } else if("mc".equals(node.getString("nodeName")))
                                {
                                    pname = node.getString("value");
                                }
                            }
                            // The name is the key and the id the value, matching what
                            // DeviceOwnDialogAdapter shows and the click listener returns. Two
                            // rooms with the same name still get separate maps.
                            map.put(pname, pid);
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
