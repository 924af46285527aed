/*
 * Parses a node-tree JSON response and appends its rows to the activity's shared dataLst. Each
 * top-level node is dispatched by nodeName: DEVICE_LIST and CABLE_LIST nodes each become one row
 * map, PageInfo updates the activity's paging fields, and RESP_CODE and RESP_DESC are collected.
 * After the loop the whole list is rebound to listView; a RESP_CODE of "0" then sets the footer
 * state, and any other code shows RESP_DESC as an error toast.
 */
package com.talrivex.res.check.activity;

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

class NodeTreeCallback implements ResponseCallback
{
	final DeviceCheckActivity deviceCheckActivity;

	NodeTreeCallback(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onComplete(String res)
	{
		JSONObject json = JSONObject.parseObject(res);
		JSONArray nodes = json.getJSONArray("nodes");
		// An absent or empty top-level nodes array shows a no-records toast and returns before the
		// list or footer is touched.
		if (nodes == null || nodes.size() == 0)
		{
			AlertDialog.makeToast(deviceCheckActivity, MsgType.INFO, "没有对应的记录").show();
			return;
		}
		int size = nodes.size();
		// With these defaults, a response lacking RESP_CODE falls into the error-toast branch with
		// an empty message.
		String respCode = "-1";
		String respDesc = "";
		for (int i = 0; i < size; i++)
		{
			JSONObject node = nodes.getJSONObject(i);
			// Each top-level node must carry a nodeName, since equals is called on its value.
			if (node.get("nodeName").equals("DEVICE_LIST"))
			{
				Map<String, Object> deviceMap = new HashMap<String, Object>();
				JSONArray infos = node.getJSONArray("nodes");
				if (infos != null && infos.size() > 0)
				{
					int dueSize = infos.size();
					for (int due = 0; due < dueSize; due++)
					{
						JSONObject deviceInfo = (JSONObject) infos.get(due);
						// EXCH_INFO children contribute only exch_code and exch_name; every other
						// child is stored under its lower-cased nodeName.
						if (deviceInfo.get("nodeName").equals("EXCH_INFO"))
						{
							JSONArray JSONObjects = deviceInfo.getJSONArray("nodes");
							if (JSONObjects != null && JSONObjects.size() > 0)
							{
								int objNum = JSONObjects.size();
								for (int s = 0; s < objNum; s++)
								{
									JSONObject json_ = (JSONObject) JSONObjects.get(s);
									String value = ValueConverter.toTrimmedString(json_.get("value"));
									ValueConverter.toTrimmedString(json_.get("componentType"));
									if (json_.get("nodeName").equals("EXCH_CODE"))
									{
										deviceMap.put("exch_code", value);
									}
									else if (json_.get("nodeName").equals("EXCH_NAME"))
									{
										deviceMap.put("exch_name", value);
									}
								}
							}
						}
						else
						{
							String nodeName = ValueConverter.toTrimmedString(deviceInfo.get("nodeName"));
							String value = ValueConverter.toTrimmedString(deviceInfo.get("value"));
							// A later child with the same lower-cased name overwrites an earlier
							// one; select_ck and detail hold drawable resource ids.
							deviceMap.put(nodeName.toLowerCase(), value);
							deviceMap.put("select_ck", R.drawable.checkbox_normal);
							deviceMap.put("detail", R.drawable.detail_bg);
						}
					}
				}
				// The row is added even when the device node has no children, giving an empty map.
				deviceCheckActivity.dataLst.add(deviceMap);
			}
			else if ("CABLE_LIST".equalsIgnoreCase(ValueConverter.toTrimmedString(node.get("nodeName"))))
			{
				Map<String, Object> deviceMap = new HashMap<String, Object>();
				JSONArray infos = node.getJSONArray("nodes");
				if (infos != null && infos.size() > 0)
				{
					int dueSize = infos.size();
					for (int due = 0; due < dueSize; due++)
					{
						JSONObject deviceInfo = (JSONObject) infos.get(due);
						String nodeName = ValueConverter.toTrimmedString(deviceInfo.get("nodeName"));
						String value = ValueConverter.toTrimmedString(deviceInfo.get("value"));
						// CABLE_NAME and CABLE_ID are also stored under device_name and id; e.g.
						// CABLE_ID "42" leaves both id and cable_id set to "42".
						if ("CABLE_NAME".equalsIgnoreCase(nodeName))
						{
							deviceMap.put("DEVICE_NAME".toLowerCase(), value);
						}
						if ("CABLE_ID".equalsIgnoreCase(nodeName))
						{
							deviceMap.put("id".toLowerCase(), value);
						}
						deviceMap.put(nodeName.toLowerCase(), value);
						deviceMap.put("select_ck", R.drawable.checkbox_normal);
						deviceMap.put("detail", R.drawable.detail_bg);
					}
					// Unlike DEVICE_LIST, a cable node with no children adds no row.
					deviceCheckActivity.dataLst.add(deviceMap);
				}
			}
			else if (node.get("nodeName").equals("PageInfo"))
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
						else if (json2.get("nodeName").equals("PageCount"))
						{
							deviceCheckActivity.pageSize = ValueConverter.toInt(json2.get("value"));
						}
						else if (json2.get("nodeName").equals("Count"))
						{
							deviceCheckActivity.count = ValueConverter.toInt(json2.get("value"));
						}
					}
				}
			}
			else if (node.get("nodeName").equals("RESP_CODE"))
			{
				respCode = node.getString("value");
			}
			else if (node.get("nodeName").equals("RESP_DESC"))
			{
				respDesc = node.getString("value");
			}
		}
		// dataLst is appended to, never cleared here, so each response adds to the rows loaded by
		// earlier pages.
		PageBuilder.setListData(deviceCheckActivity.listView, deviceCheckActivity.dataLst);
		if ("0".equalsIgnoreCase(respCode))
		{
			// The footer hides once every row fits in the pages seen so far: count 25, pageNo 3,
			// pageCount 10 gives 25 <= 30 and GONE_STATE, while pageNo 2 gives 25 > 20 and
			// RESET_STATE.
			if (deviceCheckActivity.count <= deviceCheckActivity.pageNo * deviceCheckActivity.pageCount)
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			else
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
		}
		else
		{
			AlertDialog.makeToast(deviceCheckActivity, MsgType.ERROR, respDesc).show();
		}
	}
}
