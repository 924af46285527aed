/*
 * Parses a device-info response and appends each device to the activity's shared results list. A
 * failing ResultKey shows the server's ResultValue as a toast. On success, rowCount is taken from
 * pageInfo, each deviceInfo entry is flattened into a string map, and the footer and adapter are
 * refreshed.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class DeviceInfoResponseHandler implements ResponseCallback
{
	
	final GeneralDeviceQueryActivity activity;
	
	DeviceInfoResponseHandler(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String data)
	{
		JSONObject json = JSONObject.parseObject(data);
		JSONObject resultInfo = json.getJSONObject("resultInfo");
		// Only "0" counts as success, compared without case, so a missing key (null) also takes
		// the failure branch.
		if (!"0".equalsIgnoreCase(resultInfo.getString("ResultKey")))
		{
			Toast.makeText(activity, resultInfo.getString("ResultValue"),
				Toast.LENGTH_SHORT).show();
		}
		else
		{
			JSONObject pageInfo = json.getJSONObject("pageInfo");
			activity.rowCount = pageInfo.getInteger("rowCount");
			JSONArray jsonArray = json.getJSONArray("deviceInfo");
			// An empty page only shows a toast, and the footer and adapter are still updated
			// below.
			if (jsonArray.size() == 0)
			{
				Toast.makeText(activity, "没有更多的数据", Toast.LENGTH_SHORT)
					.show();
			}
			else
			{
				for (int i = 0; i < jsonArray.size(); i++)
				{
					JSONObject obj = jsonArray.getJSONObject(i);
					JSONObject baseInfo = obj.getJSONObject("deviceBaseInfo");
					Iterator<String> baseIterator = baseInfo.keySet().iterator();
					Map<String, String> item = new HashMap<String, String>();
					while (baseIterator.hasNext())
					{
						String key = baseIterator.next();
						item.put(key, baseInfo.getString(key));
					}
					// Extended fields are copied after the base fields, so an extended key with
					// the same name replaces the base value.
					JSONObject extendInfo = obj.getJSONObject("deviceExtendInfo");
					if (extendInfo != null)
					{
						Iterator<String> extendIterator = extendInfo.keySet()
							.iterator();
						while (extendIterator.hasNext())
						{
							String key = extendIterator.next();
							item.put(key, extendInfo.getString(key));
						}
					}
					activity.results.add((Map) item);
				}
			}
			// More pages remain while rowCount exceeds pages loaded × page size. For example, 25
			// rows at page 2 with size 10 gives 25 > 20, so the footer is reset, while 20 rows
			// would hide it.
			if (activity.rowCount > activity.pageNo * activity.pageSize)
			{
				activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			else
			{
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
