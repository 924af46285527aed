/*
 * Parses a response whose datas array holds device objects. Each object is added to results with
 * an extra typeName looked up from its type. The footer and adapter are then updated according to
 * resultInfo's resultKey.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class ResultListResponseHandler implements ResponseCallback
{
	
	final GeneralDeviceQueryActivity activity;
	
	ResultListResponseHandler(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String data)
	{
		JSONObject json = JSONObject.parseObject(data);
		JSONObject resultInfo = json.getJSONObject("resultInfo");
		JSONArray jsonArray = json.getJSONArray("datas");
		// A missing or empty datas array hides the footer and shows a warning without reading
		// resultInfo.
		if (jsonArray == null || jsonArray.size() == 0)
		{
			activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			AlertDialog.makeToast(activity, MsgType.WARN, "查询信息为空！")
				.show();
		}
		else
		{
			for (int i = 0; i < jsonArray.size(); i++)
			{
				Map item = new HashMap();
				JSONObject obj = jsonArray.getJSONObject(i);
				// All source fields are copied as they are, so a typeName sent by the server is
				// replaced by the looked-up one.
				item.putAll(obj);
				item.put("typeName", DeviceTypeNames.getTypeName(obj.getString("type")));
				activity.results.add(item);
			}
			// Rows are added before the key is checked, so a failure response can leave them in
			// results while the adapter is not notified.
			if ("0".equalsIgnoreCase(resultInfo.getString("resultKey")))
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
				activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
				AlertDialog.makeToast(activity, MsgType.WARN,
					resultInfo.getString("resultValue"))
					.show();
			}
		}
	}
}
