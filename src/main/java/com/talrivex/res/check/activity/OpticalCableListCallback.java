/*
 * Handles an optical cable list response in three independent parts: a result block whose key "1"
 * shows its value as an error toast, a page block that sets the activity's pageNo, pageCount,
 * count and the list footer state, and a cable array whose entries are appended to dataLst as row
 * maps and rebound to listView. An error result does not stop the later parts, so rows in the same
 * response are still shown.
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

class OpticalCableListCallback implements ResponseCallback
{
	final DeviceCheckActivity deviceCheckActivity;

	OpticalCableListCallback(DeviceCheckActivity deviceCheckActivity)
	{
		this.deviceCheckActivity = deviceCheckActivity;
	}

	@Override
	public void onComplete(String res)
	{
		Log.e("result====", res.toString());

		JSONObject json = JSONObject.parseObject(res);
		JSONObject resultJson = json.getJSONObject("opticalResultForJson");
		String stationKey = "";
		String stationValue = "";
		// The result block itself must be present; only its two keys are optional, defaulting to
		// empty strings.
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
		JSONObject pageInfoJson = json.getJSONObject("opticalPageInfoForJson");
		if (pageInfoJson != null)
		{
			if (pageInfoJson.containsKey("pageNo"))
				deviceCheckActivity.pageNo = Integer.valueOf(pageInfoJson.getString("pageNo"));
			if (pageInfoJson.containsKey("pageSize"))
				deviceCheckActivity.pageCount = Integer.valueOf(pageInfoJson.getString("pageSize"));
			if (pageInfoJson.containsKey("rowCount"))
				deviceCheckActivity.count = Integer.valueOf(pageInfoJson.getString("rowCount"));
			// For example, rowCount 15 with pageNo 2 and pageSize 10 gives 15 <= 20, which hides
			// the footer.
			if (deviceCheckActivity.count <= deviceCheckActivity.pageNo * deviceCheckActivity.pageCount)
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			else
			{
				deviceCheckActivity.listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
            if (deviceCheckActivity.count == 0)
            {
                AlertDialog.makeToast(deviceCheckActivity.getApplicationContext(),
                        MsgType.INFO, "没有对应的记录").show();
            }
		}
		JSONArray jsonArray = json.getJSONArray("opticalCableForJson");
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
					// Every original key is also stored lower-cased with its raw value, which
					// overwrites id or device_name when the entry has keys with those lower-cased
					// names; jsonInfo keeps the whole entry object.
					oneMap.put(key.toLowerCase(), jo.get(key));
				}
				oneMap.put("jsonInfo", jo);
				oneMap.put("select_ck", R.drawable.checkbox_normal);
				oneMap.put("detail", R.drawable.new_mos_detail);
				deviceCheckActivity.dataLst.add(oneMap);
			}
			PageBuilder.setListData(deviceCheckActivity.listView, deviceCheckActivity.dataLst);
		}
	}
}
