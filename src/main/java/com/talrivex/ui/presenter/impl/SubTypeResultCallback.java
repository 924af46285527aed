/*
 * Handles a paged device reply for DeviceSearchPresenter. Any resp_code other than "0" goes to the
 * port label presenter's alert, and a missing page_info empties the list. Otherwise the page
 * counters are copied into the owner's pageInfo before result_data rows are converted. Each row is
 * copied to a string map, with devicename, devicesubtypename and deviceid also stored as name,
 * typeName and id. Only rows whose devicesubtypeid matches the device_sub_type argument are kept.
 * The footer follows hasNextPage and the adapter is redrawn.
 */
package com.talrivex.ui.presenter.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

class SubTypeResultCallback implements ResponseCallback {

	final DeviceSearchPresenter owner ;
	
    SubTypeResultCallback(DeviceSearchPresenter deviceSearchPresenter) {
	    owner = deviceSearchPresenter;
    }

	@Override
    public void onComplete(String result) {
		// Once the owner's activity is gone, the reply is dropped before any parsing.
		if (owner.activity == null) {
			return;
		}
		JSONObject jsonObject =JSONObject.parseObject(result);
		
		// 获取请求的返回结果,并且判断是否为操作失败
		JSONObject resultInfo = jsonObject.getJSONObject("result_info");
		
		// 判断操作是否失败
		if(!"0".equalsIgnoreCase(resultInfo.getString("resp_code"))){
			// A code other than "0" shows the alert and stops parsing.
			owner.portLabelPresenter.showAlertDialog(resultInfo.getString("resp_desc"));
			// Leaves items, pageInfo and the footer untouched.
			return ;
		}
		
		JSONObject pageInfo = jsonObject.getJSONObject("page_info");
		
		// 如果查询到pageInfo信息为空，即为没有数据
		if(pageInfo==null){
			// A missing page_info counts as no data, so earlier rows are removed as well.
			owner.items.clear();
			owner.deviceAdapter.notifyDataSetChanged();
			return ;
		}
		// The counters are stored before the rows so that hasNextPage at the end judges this
		// reply.
		owner.pageInfo.setPageCount(pageInfo.getIntValue("page_count") );
		owner.pageInfo.setPageNo(pageInfo.getIntValue("page_no"));
		owner.pageInfo.setCount(pageInfo.getIntValue("count"));
		
		JSONArray jsonArray = jsonObject.getJSONArray("result_data");
		
		// 如果查询的列表为空，则提示没有更多数据
		if(jsonArray.size()==0){
			// Only a toast; the footer and adapter are still updated below.
			Toast.makeText(this.owner.activity, "覆盖信息没有更多的数据", Toast.LENGTH_SHORT).show();
		} else {
			// 记录选中的设备类型
			owner.subType = owner.arguments.getString("device_sub_type");
			int size = jsonArray.size();
			for(int i=0; i<size; i++){
				// 转化成Map类型,装配数据
				HashMap<String , String> map = new HashMap<String , String>();
				
				JSONObject json = jsonArray.getJSONObject(i);
				// The original keys stay in the map, so a row keeps devicename as well as the name
				// copy.
				for(String key : json.keySet()){
					map.put(key, json.getString(key));
					// 将设备名称与设备类型放到替换的title和label中
					if ("devicename".equals(key)) {
						// The owner's unusedTitle, unusedLabel and unusedSort are overwritten on
						// each row, so they end with the last row's values.
						owner.unusedTitle = StringUtil.toStr(json.get(key));
						map.put("name", owner.unusedTitle);
					} else if ("devicesubtypename".equals(key)) {
						owner.unusedLabel = StringUtil.toStr(json.get(key));
						map.put("typeName", owner.unusedLabel);
					} else if ("deviceid".equals(key)) {
						owner.unusedSort = StringUtil.toStr(json.get(key));
						map.put("id", owner.unusedSort);
					}
				}
				// 如果选中的按钮的类型与返回的数据设备类型匹配
				if(!StringUtil.isEmpty(owner.subType) && owner.subType.equals(map.get("devicesubtypeid")) ){
					owner.items.add(map);
				}
			}
		}
		/**
		 * 根据标记PageNum和pageCount的大小，来判断是否有更多可加载数据，如果有,则重置可加载更多数据项
		 */
		if (owner.pageInfo.hasNextPage()) {
			// RESET_STATE lets the next page be loaded; GONE_STATE hides the footer.
			owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
		}
		else {
			owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
		}
		owner.deviceAdapter.notifyDataSetChanged();
    }
}
