/*
 * Turns a "cpnCommonQuery" reply for cover devices into list rows for CoverDeviceListPresenter.
 * The result_info code is checked, page_info updates the shared pageInfo, and each result_data
 * object is flattened into a string map appended to presenter.items. The footer and adapter are
 * then refreshed.
 */
package com.talrivex.res.grid.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;
import java.util.Set;

class CoverDeviceListCallback implements ResponseCallback {
	final CoverDeviceListPresenter presenter;

	CoverDeviceListCallback(CoverDeviceListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(String result) {
		JSONObject mainObject = JSONObject.parseObject(result);
		JSONObject resultInfos = mainObject.getJSONObject("result_info");
		//判断接口调用是否成功
		if (!"0".equalsIgnoreCase(resultInfos
				.getString("resp_code"))) {
			// A code other than "0" shows resp_desc in a dialog, but processing continues, so
			// page_info and result_data in the same reply are still applied.
			presenter.listView.showAlertDialog(resultInfos
					.getString("resp_desc"));
		}
		//分页信息
		JSONObject pageInfoJson = mainObject.getJSONObject("page_info");
		// Without page_info, no rows are added and neither the footer nor the adapter is touched.
		// Missing numeric fields read as 0 through getIntValue.
		if (pageInfoJson != null) {
			presenter.pageInfo.setPageCount(
					pageInfoJson.getIntValue("page_count"));
			presenter.pageInfo.setPageNo(
					pageInfoJson.getIntValue("page_no"));
			presenter.pageInfo.setCount(
					pageInfoJson.getIntValue("count"));
			//获取数据集
			JSONArray datas = mainObject.getJSONArray("result_data");

			if (null == datas || datas.size() == 0 ) {
				Toast.makeText(this.presenter.context, "覆盖信息没有更多的数据", Toast.LENGTH_SHORT).show();
			} else {
				//condition:当前数据不为空
				int dataSize = datas.size();
				JSONObject data;
				HashMap<String, String> map;
				for(int i =0;i<dataSize;i++){
					// Every key of the object is copied, and values pass through getString, so
					// numbers or nested objects arrive in their string form.
					map  = new HashMap<String,String>();
					data = datas.getJSONObject(i);
					//集合-->Map
					Set<String> filenames = data.keySet();
					for (String key: filenames) {
						map.put(key,data.getString(key));
					}
					//添加到列表
					presenter.items.add(map);
				}
			}
			if (this.presenter.pageInfo.hasNextPage()) {
				this.presenter.listView
						.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			} else {
				this.presenter.listView
						.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}

			this.presenter.adapter.notifyDataSetChanged();
		}
	}
}
