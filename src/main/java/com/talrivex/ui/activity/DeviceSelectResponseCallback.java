/*
 * Fills the device select activity's list from a general device response. A resp_code of 1 in
 * result_info shows resp_desc as an error toast, yet the data is still processed. Only when
 * result_data has elements is page_info read, the footer set, each element appended to listData as
 * a device_name/device_id map and the list rebound through PageBuilder. Otherwise a no-records
 * toast is shown.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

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

class DeviceSelectResponseCallback implements ResponseCallback {

	final DeviceSelectActivity activity;

	DeviceSelectResponseCallback(DeviceSelectActivity activity) {
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String result) {
		JSONObject jsonObject_ = JSONObject.parseObject(result);
		JSONObject resultJson = jsonObject_.getJSONObject("result_info");
		String result_Key = "";
		String result_Value = "";
		// 查询失败信息
		if (resultJson.containsKey("resp_code")) {
			result_Key = resultJson.getString("resp_code");
		}
		if (resultJson.containsKey("resp_desc")) {
			result_Value = resultJson.getString("resp_desc");
		}
		// 查询失败时
		if ("1".equalsIgnoreCase(result_Key)) {
			android.widget.Toast alertDialog = AlertDialog.makeToast(
					activity.getApplicationContext(), MsgType.ERROR,
					result_Value);
			alertDialog.show();
		}

		// 循环遍历结果
		JSONArray result_Array = jsonObject_.getJSONArray("result_data");
		if (result_Array != null && result_Array.size() >= 1) {
			// Paging is read only in this branch, so an empty reply leaves the previous pageNo,
			// pageCount and count on the activity.
			JSONObject pageJson = jsonObject_.getJSONObject("page_info");
			if (pageJson.containsKey("page_no")) {
				// page_no, page_count and count must be numeric strings, because Integer.valueOf
				// throws NumberFormatException otherwise.
				activity.pageNo = Integer.valueOf(pageJson.getString("page_no"));
			}

			if (pageJson.containsKey("page_count")) {
				activity.pageCount = Integer.valueOf(pageJson
						.getString("page_count"));
			}

			if (pageJson.containsKey("count")) {
				activity.count = Integer
						.valueOf(pageJson.getString("count"));
			}

			// With count 25 and pageCount 10, pageNo 3 gives 25 <= 30 and hides the load-more
			// footer, while pageNo 2 gives 25 > 20 and resets it.
			if (activity.count <= activity.pageNo * activity.pageCount) {
				activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			} else {
				activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			}
			for (int i = 0; i < result_Array.size(); i++) {
				JSONObject ob = result_Array.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				if (ob.containsKey("devicename")) {
					map.put("device_name", ob.getString("devicename"));
				}
				if (ob.containsKey("deviceid")) {
					map.put("device_id", ob.getString("deviceid"));
				}
				// Every row gets the detail icon resource id, whichever fields the element
				// carried.
				map.put("detail", R.drawable.new_mos_detail);
				activity.listData.add(map);
			}
			PageBuilder.setListData(activity.listView, activity.listData);
		} else {
			Toast.makeText(activity, "没有对应的记录", Toast.LENGTH_SHORT).show();
		}

	}
}
