/*
 * Rebuilds the activity's portOrCtrAry from a port or connector list reply and shows the first
 * entry's connector id and name in mPortCtrInfoView. The reply's nodes array is scanned once.
 * DEVICE_LIST children named CONNECTOR_LIST or PORT_LIST are parsed by
 * activity.analyzePortOrConnectorList, and each non-null map is appended. RESP_CODE and RESP_DESC
 * supply a flag and a message, and a flag of "1" raises a warning toast with that message.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.Map;

class PortConnectorListCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    PortConnectorListCallback(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONObject jo = JSONObject.parseObject(response);
        JSONArray nodes = jo.getJSONArray("nodes");
        // At least two top-level nodes are required; with zero or one, the list is left untouched
        // and only the no-records toast appears.
        if (nodes != null && nodes.size() > 1)
        {
            String showDesc = "";
            String showFlag = "";
            // Clearing before parsing means entry 0 below comes from this reply rather than
            // entries added earlier, for example by DeviceQueryCallback.
            activity.portOrCtrAry.clear();
            for (int i = 0; i < nodes.size(); i++)
            {
                jo = nodes.getJSONObject(i);
                String nodeName = jo.getString("nodeName");
                if ("DEVICE_LIST".equals(nodeName))
                {
                    JSONArray arry = jo.getJSONArray("nodes");
                    // 解析设备信息
                    for (int j = 0; j < arry.size(); j++)
                    {
                        JSONObject jo2 = arry.getJSONObject(j);
                        String nodeName2 = jo2.getString("nodeName");
                        if ("CONNECTOR_LIST".equals(nodeName2))
                        {
                            JSONArray arry2 = jo2.getJSONArray("nodes");
                            // Both list kinds go through the same parser into one list in reply
                            // order, so entry 0 is whichever CONNECTOR_LIST or PORT_LIST came
                            // first.
                            Map<String, Object> analyzePortOrConnectorList = activity.analyzePortOrConnectorList(arry2);
                            if (analyzePortOrConnectorList != null)
                            {
                                activity.portOrCtrAry.add(analyzePortOrConnectorList);
                            }

                        } else if ("PORT_LIST".equals(nodeName2))
                        {
                            JSONArray arry2 = jo2.getJSONArray("nodes");
                            Map<String, Object> analyzePortOrConnectorList = activity.analyzePortOrConnectorList(arry2);
                            if (analyzePortOrConnectorList != null)
                            {
                                activity.portOrCtrAry.add(analyzePortOrConnectorList);
                            }

                        }
                    }
                } else if ("RESP_CODE".equals(nodeName))
                {
                    showFlag = jo.getString("value");
                } else if ("RESP_DESC".equals(nodeName))
                {
                    showDesc = jo.getString("value");
                }
            }
            // The warning is raised even when entries were parsed, and the fields below are still
            // filled.
            if ("1".equals(showFlag))
            {
                AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, showDesc).show();
            }
            if (!activity.portOrCtrAry.isEmpty())
            {
                PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdconnectorid",
                        activity.portOrCtrAry.get(0).get("connector_id"));
                PageBuilder.setValueByTag(activity.mPortCtrInfoView, "obdconnectorname",
                        activity.portOrCtrAry.get(0).get("connector_name"));
            }
        } else
        {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "没有记录！").show();
        }
    }

}
