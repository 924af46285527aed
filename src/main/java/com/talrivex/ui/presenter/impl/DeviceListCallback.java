/*
 * Parses the reply to the device list queries that DeviceQueryFragment routes through sendRequest:
 * loadData, loadType20042, loadType6001, showPage and onScanResult. A resp_code of "1" toasts
 * resp_desc, and a missing or empty device_list shows a warning. Otherwise each entry becomes a
 * string map appended to the fragment's items. When page_info is present, page_count goes into the
 * fragment's PageInfo, the footer is set to RESET_STATE or GONE_STATE and the adapter is redrawn.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class DeviceListCallback implements ResponseCallback {

	final DeviceQueryFragment owner ;
    DeviceListCallback(DeviceQueryFragment deviceQueryFragment) {
	    owner = deviceQueryFragment;
    }

	@Override
	public void onComplete(String result) {
		// detachView sets activity to null; stopping here keeps the toasts below from needing a
		// context that is gone.
		if (owner.activity == null) {
			return;
		}
		JSONObject jsonObject = JSONObject.parseObject(result);
		
		if(jsonObject != null) {
			JSONObject result_info = null;
			// The "1" default makes a reply that lacks result_info behave like a failure, which
			// shows an empty toast.
			String resp_code = "1";
			String resp_desc = "";
			
			result_info = jsonObject.getJSONObject("result_info");
			if (result_info != null) {
				resp_code = result_info.getString("resp_code");
				resp_desc = result_info.getString("resp_desc");
			}
			// A null resp_code from result_info is not equal to "1", so parsing goes on as for
			// success.
			if("1".equalsIgnoreCase(resp_code)) {
				Toast.makeText(owner.activity.getApplicationContext(), resp_desc, Toast.LENGTH_SHORT).show();
				return;
			}
			
			JSONArray jsonArray = jsonObject.getJSONArray("device_list");
			// Both a missing key and an empty array end here, and the list and footer stay as they
			// were.
			if(jsonArray == null || jsonArray.size() == 0) {
				AlertDialog.makeToast(owner.activity.getApplicationContext(), MsgType.WARN, "查询的信息为空！").show();
				return;
			}
			
			for(int i =0 ;i<jsonArray.size(); i++) {					
				JSONObject item = jsonArray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				
				for (String key : item.keySet()) {
					// Each value is stored as a string, and the keys keep the server's names, such
					// as id, name and sub_type, which openDetail maps to intent extras.
					map.put(key, item.getString(key));
				}
		        // These rows are appended to the rows already loaded, so paging builds one growing
		        // list.
		        owner.items.add(map);
			}
			
			JSONObject pageInfo = jsonObject.getJSONObject("page_info");
			if(pageInfo != null) {
				int pageCount = pageInfo.getIntValue("page_count");
				// The footer logic below depends on this count; for example, page_count 3 after
				// the second request leaves a next page, so the footer is reset for loading more.
				owner.pageInfo.setPageCount(pageCount);
				
				// 根据标记PageNum和pageCount的大小，来判断是否有更多可加载数据
				if (owner.pageInfo.hasNextPage()) {
					// 如果可以加载更多数据的话，重置可加载数据状态，以使用户触摸底部可加载更更多数据
					owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
				}
				// 隐藏底部条
				else {
					owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
				}
				// 刷新设备适配器
				owner.userListAdapter.notifyDataSetChanged();
			}
		}
	}

}
