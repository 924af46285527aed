/*
 * Parses the device list response, a JSON array of named nodes, into device maps added to the
 * activity's results and into its paging fields. Three top-level nodes are read: allDeviceForJson
 * holds the devices, allDevicePageInfoForJson holds PageNo, pageSum and rowCount, and
 * allDeviceResultForJson holds resultKey and resultValue. The result key is checked only after the
 * whole array has been read, so devices and paging values are already stored even when the
 * response reports failure.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class DeviceListResponseHandler implements ResponseCallback
{
    
    final GeneralDeviceQueryActivity activity;
    
    DeviceListResponseHandler(GeneralDeviceQueryActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(String data)
    {
        JSONArray json = JSONObject.parseArray(data);
        // The "-1" default sends a response with no result node to the failure branch.
        String resultKey = "-1";
        String resultValue = "";
        //解析返回的数据
        for (int i = 0; i < json.size(); i++)
        {
            JSONObject jsonObj = json.getJSONObject(i);
            // 设备列表，逐个读取每个设备的节点
            if (jsonObj.get("nodeName")
                .equals("allDeviceForJson"))
            {
                JSONArray jsonArr = jsonObj.getJSONArray("nodes");
                if (null != jsonArr && jsonArr.size() > 0)
                {
                    int size = jsonArr.size();
                    // Each element under nodes is one device, and its own nodes list holds groups
                    // of name/value pairs.
                    for (int j = 0; j < size; j++)
                    {
                        JSONObject jo = jsonArr.getJSONObject(j);
                        JSONArray ja = jo.getJSONArray("nodes");
                        if (null != ja && ja.size() > 0)
                        {
                            Map<String, String> device = new HashMap<String, String>();
                            int ss = ja.size();
                            for (int k = 0; k < ss; k++)
                            {
                                JSONObject jObj = ja.getJSONObject(k);
                                // Fields in deviceForJson are stored with lower-cased names, so
                                // "PosX" becomes "posx". Fields in oDDForJson keep their names as
                                // sent. When both groups share a name, the group that comes later
                                // in the array wins.
                                if ("deviceForJson".equalsIgnoreCase(jObj.getString("nodeName")))
                                {
                                    JSONArray aa = jObj.getJSONArray("nodes");
                                    for (int l = 0; l < aa.size(); l++)
                                    {
                                        JSONObject jOb = aa.getJSONObject(l);
                                        device.put(jOb.getString("nodeName")
                                            .toLowerCase(),
                                            jOb.getString("value"));
                                    }
                                }
                                else if ("oDDForJson".equalsIgnoreCase(jObj.getString("nodeName")))
                                {
                                    JSONArray aa = jObj.getJSONArray("nodes");
                                    for (int l = 0; l < aa.size(); l++)
                                    {
                                        JSONObject jOb = aa.getJSONObject(l);
                                        device.put(jOb.getString("nodeName"),
                                            jOb.getString("value"));
                                    }
                                }
                            }
                            // A device with no fields is skipped, so an empty map is never added
                            // to results.
                            if (device.size() > 0)
                            {
                                activity.results.add((Map) device);
                            }
                        }
                    }
                }
            }
            // 分页信息
            else if (jsonObj.get("nodeName")
                .equals("allDevicePageInfoForJson"))
            {
                JSONArray jsonArr = jsonObj.getJSONArray("nodes");
                if (null != jsonArr && jsonArr.size() > 0)
                {
                    for (int j = 0; j < jsonArr.size(); j++)
                    {
                        JSONObject json2 = (JSONObject) jsonArr.get(j);
                        if (json2.get("nodeName")
                            .equals("PageNo"))
                        {
                            // Values from the server overwrite the activity's page counter, page
                            // total and row count.
                            activity.pageNo = ValueConverter.toInt(json2.get("value"));
                        }
                        else if (json2.get("nodeName")
                            .equals("pageSum"))
                        {
                            activity.pageSum = ValueConverter.toInt(json2.get("value"));
                        }
                        else if (json2.get("nodeName")
                            .equals("rowCount"))
                        {
                            activity.rowCount = ValueConverter.toInt(json2.get("value"));
                        }
                    }
                }
            }
            // 结果信息
            else if (jsonObj.get("nodeName")
                .equals("allDeviceResultForJson"))
            {
                JSONArray jsonArr = jsonObj.getJSONArray("nodes");
                for (int j = 0; j < jsonArr.size(); j++)
                {
                    JSONObject json2 = jsonArr.getJSONObject(j);
                    if (json2.get("nodeName")
                        .equals("resultKey"))
                    {
                        resultKey = json2.getString("value");
                    }
                    else if (json2.get("nodeName")
                        .equals("resultValue"))
                    {
                        resultValue = json2.getString("value");
                    }
                }
            }
        }
        // On success, the footer is reset only if more rows remain and at least one row is loaded.
        // For example, 35 rows at page 3 with size 10 gives 35 > 30, so it is reset; otherwise the
        // footer is left as it is. The adapter is notified in either case.
        if ("0".equalsIgnoreCase(resultKey))
        {
            if (activity.rowCount > activity.pageNo * activity.pageSize
                && activity.results.size() > 0)
            {
                activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
            }
            activity.adapter.notifyDataSetChanged();
        }
        else
        {
            // On failure the footer is hidden and resultValue is shown as a warning. The adapter
            // is not notified, even though parsed devices may already be in results.
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, MsgType.WARN, resultValue).show();
        }
    }
}
