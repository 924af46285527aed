/*
 * Parses a paged device-list reply made of nested nodeName, nodes and value JSON objects, and
 * appends each device to the activity's dataLst. Three top-level sections are read:
 * allDeviceForJson holds the devices two levels down, allDevicePageInfoForJson updates the
 * activity's pageNo, pageSize and count, and allDeviceResultForJson supplies the result code. The
 * list is rebound and the load-more footer set only when that code is 0, yet devices are appended
 * whatever the code.
 */
package com.talrivex.res.check.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class OpticalCableNewListCallback implements ResponseCallback
{
	final DeviceCheckActivity deviceCheckActivity;

	OpticalCableNewListCallback(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onComplete(String res)
	{
		JSONArray jsonArray = JSONObject.parseArray(res);
        // A null or empty array ends the callback with a toast and leaves the list and paging
        // fields unchanged.
        if(jsonArray == null || jsonArray.size() == 0)
        {
            Toast.makeText(deviceCheckActivity, "接口返回异常", Toast.LENGTH_SHORT).show();
            return;
        }
		int size = jsonArray.size();
		// This defaults to -1, so a reply without a resultKey node never rebinds the list.
		String respCode = "-1";
		for (int i = 0; i < size; i++)
		{
			JSONObject node = jsonArray.getJSONObject(i);
			if (node.get("nodeName").equals("allDeviceForJson"))
			{
				JSONArray info = node.getJSONArray("nodes");
				if (info != null && info.size() > 0)
				{
					for (int j = 0; j < info.size(); j++)
					{
						// Devices sit under allDeviceForJson, then nodes, then each child's own
						// nodes, and only entries whose nodeName is deviceForJson are read.
						JSONArray info1 = info.getJSONObject(j).getJSONArray("nodes");
						if (info1 != null && info1.size() > 0)
						{
							for (int k = 0; k < info1.size(); k++)
							{
								JSONObject json3 = info1.getJSONObject(k);
								if (json3.get("nodeName").equals("deviceForJson"))
								{
									Map<String, Object> deviceMap = new HashMap<String, Object>();
									JSONArray info2 = json3.getJSONArray("nodes");
									for (int n = 0; n < info2.size(); n++)
									{
										JSONObject json4 = info2.getJSONObject(n);
										// The name field is stored as device_name together with
										// the unchecked checkbox and detail icon resources. Every
										// other field is stored under its node name in lowercase,
										// so PortCount becomes portcount.
										if ("name".equalsIgnoreCase(json4.getString("nodeName")))
										{
											deviceMap.put("device_name", json4.getString("value"));
											deviceMap.put("select_ck", R.drawable.checkbox_normal);
											deviceMap.put("detail", R.drawable.new_mos_detail);
										}
										else
										{
											deviceMap.put(json4.getString("nodeName").toLowerCase(),
													json4.getString("value"));
										}
									}
									deviceCheckActivity.dataLst.add(deviceMap);
								}
							}
						}
					}
				}
			}
			else if (node.get("nodeName").equals("allDevicePageInfoForJson"))
			{
				JSONArray info = node.getJSONArray("nodes");
				if (info != null && info.size() > 0)
				{
					for (int j = 0; j < info.size(); j++)
					{
						JSONObject json2 = (JSONObject) info.get(j);
						if (json2.get("nodeName").equals("PageNo"))
						{
							deviceCheckActivity.pageNo = ValueConverter.toInt(json2.get("value"));
						}
						else if (json2.get("nodeName").equals("pageSum"))
						{
							deviceCheckActivity.pageSize = ValueConverter.toInt(json2.get("value"));
						}
						else if (json2.get("nodeName").equals("rowCount"))
						{
							deviceCheckActivity.count = ValueConverter.toInt(json2.get("value"));
						}
					}

				}
			}
			else if (node.get("nodeName").equals("allDeviceResultForJson"))
			{
				JSONArray info = node.getJSONArray("nodes");
				for (int j = 0; j < info.size(); j++)
				{
					JSONObject json2 = info.getJSONObject(j);
					if (json2.get("nodeName").equals("resultKey"))
					{
						respCode = json2.getString("value");
					}
					else if (json2.get("nodeName").equals("resultValue"))
					{
						json2.getString("value");
					}
				}
			}
		}
		if ("0".equalsIgnoreCase(respCode))
		{
			PageBuilder.setListData(deviceCheckActivity.listView, deviceCheckActivity.dataLst);
			// The footer hides once everything is loaded. With count 45, pageNo 3 and pageCount
			// 15, 45 <= 45 is true, so the footer is hidden. With count 46 the footer resets to
			// allow another page.
			if (deviceCheckActivity.count <= deviceCheckActivity.pageNo * deviceCheckActivity.pageCount)
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			else
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			PageBuilder.setListData(deviceCheckActivity.listView, deviceCheckActivity.dataLst);
			if (deviceCheckActivity.count == 0)
			{
				AlertDialog.makeToast(deviceCheckActivity.getApplicationContext(),
						MsgType.INFO, "没有对应的记录").show();
			}
		}
	}
}
