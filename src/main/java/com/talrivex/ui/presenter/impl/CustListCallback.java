/*
 * Handles the reply to the bar-code customer query that DeviceQueryFragment.queryByBarCode sends.
 * It parses the JSON and shows the server message when resp_code is "1". It warns when cust_list
 * is missing or empty. Otherwise it appends each entry to the fragment's shared items list as a
 * string map tagged with flag "2", then reads page_info into the fragment's PageInfo, sets the
 * list footer from hasNextPage and refreshes the adapter.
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

class CustListCallback implements ResponseCallback {
	
	final DeviceQueryFragment owner ;
      
    CustListCallback(DeviceQueryFragment deviceQueryFragment) {
	    owner = deviceQueryFragment;
    }

	@Override
	public void onComplete(String result) {
		// detachView sets activity to null, and every later branch needs its application context,
		// so a late reply is dropped here.
		if (owner.activity == null) {
			return;
		}
		// resp_code starts as "1", so a reply without result_info is handled as a failure and only
		// toasts the empty resp_desc.
		String resp_code = "1";
		String resp_desc = "";
		JSONObject jsonObject = JSONObject.parseObject(result);
		
		if(jsonObject !=null) {
			JSONObject result_info = null;
			
			result_info = jsonObject.getJSONObject("result_info");
			if (result_info != null) {
				resp_code = result_info.getString("resp_code");
				resp_desc = result_info.getString("resp_desc");
			}
			// Putting the literal first also copes with a null resp_code, which is not "1" and so
			// falls through to list parsing.
			if("1".equalsIgnoreCase(resp_code)) {
				Toast.makeText(owner.activity.getApplicationContext(), resp_desc, Toast.LENGTH_SHORT).show();
				return;
			}
			
			JSONArray jsonArray = jsonObject.getJSONArray("cust_list");
			if(jsonArray == null || jsonArray.size() == 0) {
				AlertDialog.makeToast(owner.activity.getApplicationContext(), MsgType.WARN, "查询的信息为空！").show();
				return;
			}
			
			for(int i =0 ;i<jsonArray.size(); i++) {					
				JSONObject item = jsonArray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				
				for (String key : item.keySet()) {
					// Values go through getString, so numbers and nested objects are stored in
					// their string form.
					map.put(key, item.getString(key));
				}
				// This is written after the copy loop, so it replaces any flag field sent by the
				// server; rows added by DeviceListCallback carry no such entry.
				map.put("flag", "2");
		        // Rows are appended, so earlier pages stay in the list until reset, clearState or
		        // clear empties items.
		        owner.items.add(map);
			}
			
			JSONObject pageInfo = jsonObject.getJSONObject("page_info");
			if(pageInfo != null) {
				int pageCount = pageInfo.getIntValue("page_count");
				// With the new page count stored, hasNextPage compares it with the page number
				// that the request builders advanced through nextPage.
				owner.pageInfo.setPageCount(pageCount);
				
				// 根据标记PageNum和pageCount的大小，来判断是否有更多可加载数据
				if (owner.pageInfo.hasNextPage()) {
					// 如果可以加载更多数据的话，设置其状态，以使用户触摸底部可加载更更多数据
					owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
				}
				// 不显示底部条
				else {
					owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
				}
				// 刷新设备适配器
				owner.userListAdapter.notifyDataSetChanged();
			}
		}
	}

}
