/*
 * Handles a station list response from resultForJson, pageInfoForJson and stationForJson in turn:
 * a result key of "1" shows an error toast, page data updates pageNo, pageCount, count and the
 * footer state, and each station entry becomes a row map appended to dataLst before the list is
 * rebound.
 */
package com.talrivex.res.check.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class StationListCallback implements ResponseCallback
{
	final DeviceCheckActivity deviceCheckActivity;

	StationListCallback(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onComplete(String res)
	{
		Log.e("result====", res.toString());

		JSONObject json = JSONObject.parseObject(res);
		JSONObject resultJson = json.getJSONObject("resultForJson");
		String stationKey = "";
		String stationValue = "";
		// Empty-string defaults mean a result block lacking resultKey shows no toast; the block
		// itself must exist.
		if (resultJson.containsKey("resultKey"))
		{
			stationKey = resultJson.getString("resultKey");
		}
		if (resultJson.containsKey("resultValue"))
		{
			stationValue = resultJson.getString("resultValue");
		}
		if ("1".equalsIgnoreCase(stationKey))
		{
			AlertDialog.makeToast(deviceCheckActivity.getApplicationContext(), MsgType.ERROR,
					stationValue).show();
		}
		JSONObject pageInfoJson = json.getJSONObject("pageInfoForJson");
		if (pageInfoJson != null)
		{
			if (pageInfoJson.containsKey("pageNo"))
				deviceCheckActivity.pageNo = Integer.valueOf(pageInfoJson.getString("pageNo"));
			if (pageInfoJson.containsKey("pageSize"))
				deviceCheckActivity.pageCount = Integer.valueOf(pageInfoJson.getString("pageSize"));
			if (pageInfoJson.containsKey("rowCount"))
				deviceCheckActivity.count = Integer.valueOf(pageInfoJson.getString("rowCount"));
			if (deviceCheckActivity.count <= deviceCheckActivity.pageNo * deviceCheckActivity.pageCount)
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			else
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			// A rowCount of 0 shows the no-records toast but leaves dataLst untouched, so rows
			// from earlier loads remain.
			if (deviceCheckActivity.count == 0)
			{
				AlertDialog.makeToast(deviceCheckActivity.getApplicationContext(),
						MsgType.INFO, "没有对应的记录").show();
			}
		}
		JSONArray jsonArray = json.getJSONArray("stationForJson");
		// An absent or empty station array skips setListData, so the list is not rebound for that
		// response.
		if (jsonArray != null && jsonArray.size() >= 1)
		{
			for (int i = 0; i < jsonArray.size(); i++)
			{
				JSONObject jo = jsonArray.getJSONObject(i);
				Map<String, Object> oneMap = new HashMap<String, Object>();
				if (jo.containsKey("name"))
					oneMap.put("device_name", jo.getString("name"));
				if (jo.containsKey("id"))
					oneMap.put("id", jo.getString("id"));
				Set<String> keys = jo.keySet();
				for (String key : keys)
				{
					// Each key is copied lower-cased with its raw value, so "id" is rewritten with
					// the unconverted object, and a key such as "Device_Name" would replace
					// device_name.
					oneMap.put(key.toLowerCase(), jo.get(key));
				}
				// jsonInfo keeps the whole entry object; select_ck and detail carry drawable
				// resource ids.
				oneMap.put("jsonInfo", jo);
				oneMap.put("select_ck", R.drawable.checkbox_normal);
				oneMap.put("detail", R.drawable.new_mos_detail);
				deviceCheckActivity.dataLst.add(oneMap);
			}
			PageBuilder.setListData(deviceCheckActivity.listView, deviceCheckActivity.dataLst);
		}
	}
}
