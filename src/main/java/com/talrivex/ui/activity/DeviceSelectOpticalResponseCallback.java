/*
 * Fills the device select activity's list from an optical cable response whose result, paging and
 * data are separate JSON objects. A resultKey of 1 shows resultValue as an error toast, but
 * processing continues. The paging values set pageNo, pageCount and count and decide the footer
 * state. Each opticalCableForJson element is then appended to listData and the list is rebound
 * through PageBuilder.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class DeviceSelectOpticalResponseCallback implements ResponseCallback {

	final DeviceSelectActivity activity;

	DeviceSelectOpticalResponseCallback(DeviceSelectActivity activity) {
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String result) {
		JSONObject jsonObject_ = JSONObject.parseObject(result);
		// opticalResultForJson and opticalPageInfoForJson must both be present, since containsKey
		// is called on them with no null check.
		JSONObject resultJson = jsonObject_.getJSONObject("opticalResultForJson");// 查询结果
		String result_Key = "";
		String result_Value = "";
		// 查询失败信息
		if (resultJson.containsKey("resultKey")) {
			result_Key = resultJson.getString("resultKey");
		}
		if (resultJson.containsKey("resultValue")) {
			result_Value = resultJson.getString("resultValue");
		}
		// 查询失败时
		if ("1".equalsIgnoreCase(result_Key)) {
			android.widget.Toast alertDialog = AlertDialog.makeToast(
					activity.getApplicationContext(), MsgType.ERROR,
					result_Value);
			alertDialog.show();
		}

		JSONObject pageJson = jsonObject_.getJSONObject("opticalPageInfoForJson"); //分页信息
		if (pageJson.containsKey("pageNo")) {
			// The paging values must be numeric strings, because Integer.valueOf throws
			// NumberFormatException otherwise.
			activity.pageNo = Integer.valueOf(pageJson
					.getString("pageNo"));
		}

		if (pageJson.containsKey("pageSize")) {
			// The page size arrives as pageSize but is stored in pageCount, which the footer test
			// multiplies by pageNo.
			activity.pageCount = Integer.valueOf(pageJson
					.getString("pageSize"));
		}

		if (pageJson.containsKey("rowCount")) {
			activity.count = Integer.valueOf(pageJson
					.getString("rowCount"));
		}

		// With pageCount 15 and count 30, pageNo 2 gives 30 <= 30 and hides the footer, while
		// count 31 would reset it for another page.
		if (activity.count <= activity.pageNo * activity.pageCount) {
			activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
		} else {
			activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
		}

		JSONArray result_Array = jsonObject_.getJSONArray("opticalCableForJson");
		// A missing or empty array leaves listData and the list view unchanged, and no message is
		// shown.
		if (result_Array != null && result_Array.size() >= 1) {

			for (int i = 0; i < result_Array.size(); i++) {
				JSONObject ob = result_Array.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				// Rows use the device_name and device_id keys, the same ones
				// DeviceSelectResponseCallback writes.
				if (ob.containsKey("name")) {
					map.put("device_name", ob.getString("name"));
				}
				if (ob.containsKey("id")) {
					map.put("device_id", ob.getString("id"));
				}
				map.put("detail", R.drawable.new_mos_detail);
				activity.listData.add(map);
			}
			PageBuilder.setListData(activity.listView, activity.listData);
		} 
	}

}
