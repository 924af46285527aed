/*
 * Extracts OLT and PON port details from a reply that is a JSON array of named nodes, each holding
 * child nodes. It walks allDeviceForJson, then each device's nodes, then the children of every
 * oDDForJson node. For oltDeviceId, oltDeviceName, ponPortId and ponPortName it stores the value
 * on the activity and writes it into the matching tag of mPortCtrInfoView. Nothing else is
 * changed, so fields absent from the reply keep their earlier values.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class OltInfoCallback implements ResponseCallback
{

    final ResAsgn4NMActivity activity;

    OltInfoCallback(ResAsgn4NMActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response)
    {
        JSONArray jo = JSONObject.parseArray(response);
        int len;
        for (int i = 0; i < jo.size(); i++)
        {
            JSONObject ob = jo.getJSONObject(i);
            // This top-level name check calls equals on the node's value, so it is exact and
            // case-sensitive, unlike the equalsIgnoreCase checks deeper in.
            if (ob.get("nodeName").equals("allDeviceForJson"))
            {
                JSONArray alldevice = ob.getJSONArray("nodes");
                // Null or empty nodes arrays are skipped at this level and the next, so a device
                // without children contributes nothing.
                if (alldevice != null && alldevice.size() > 0)
                {
                    len = alldevice.size();
                    for (int j = 0; j < len; j++)
                    {
                        JSONObject onedevice = alldevice.getJSONObject(j);
                        JSONArray odds = onedevice.getJSONArray("nodes");
                        if (odds != null && odds.size() > 0)
                        {
                            int tmpLen = odds.size();
                            for (int k = 0; k < tmpLen; k++)
                            {
                                JSONObject odd = odds.getJSONObject(k);
                                String tmpStr = odd.getString("nodeName");
                                if ("oDDForJson".equalsIgnoreCase(tmpStr))
                                {
                                    JSONArray oneodds = odd.getJSONArray("nodes");
                                    // Every oDDForJson child across all devices is scanned and
                                    // later matches overwrite earlier ones; for example, ids A
                                    // then B in two ODD nodes leave oltDeviceId and the oltid tag
                                    // as B.
                                    for (int m = 0; m < oneodds.size(); m++)
                                    {
                                        JSONObject tmpOdd = oneodds.getJSONObject(m);
                                        String tmpName = tmpOdd.getString("nodeName");
                                        if ("oltDeviceId".equalsIgnoreCase(tmpName))
                                        {
                                            // Each match sets the activity field and the view tag
                                            // together, keeping the two in step.
                                            activity.oltDeviceId = tmpOdd.getString("value");
                                            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "oltid",
                                                    activity.oltDeviceId);
                                        } else if ("oltDeviceName".equalsIgnoreCase(tmpName))
                                        {
                                            activity.oltDeviceName = tmpOdd.getString("value");
                                            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "oltname",
                                                    activity.oltDeviceName);
                                        } else if ("ponPortId".equalsIgnoreCase(tmpName))
                                        {
                                            activity.ponPortId = tmpOdd.getString("value");
                                            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "oltponportid",
                                                    activity.ponPortId);
                                        } else if ("ponPortName".equalsIgnoreCase(tmpName))
                                        {
                                            activity.ponPortName = tmpOdd.getString("value");
                                            PageBuilder.setValueByTag(activity.mPortCtrInfoView, "oltponportname",
                                                    activity.ponPortName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
