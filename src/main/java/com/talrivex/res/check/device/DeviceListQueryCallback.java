/*
 * Appends one page of device query results to the owner's list. Status comes from resultInfo under
 * the capitalised keys ResultKey and ResultValue, and paging totals come from pageInfo. Each
 * deviceInfo entry becomes a flat string map of its deviceBaseInfo fields plus any
 * deviceExtendInfo fields. After appending, it sets the list footer by whether pageInfo reports a
 * further page, then notifies the adapter.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 设备列表查询回调
 */
class DeviceListQueryCallback implements ResponseCallback{

	final DevicePrintPresenter owner;
	
	DeviceListQueryCallback(DevicePrintPresenter owner) {
		this.owner = owner;
	}

	@Override
    public void onComplete(String result) {
	    JSONObject json = JSONObject.parseObject(result);
	    JSONObject resultMap = json.getJSONObject("resultInfo");
	    String resultKey = resultMap.getString("ResultKey");
	    if(!"0".equalsIgnoreCase(resultKey))
	    {
	    	String resultValue = resultMap.getString("ResultValue");
	    	Toast.makeText(owner.context, resultValue, Toast.LENGTH_SHORT).show();
	    } else {
	    	JSONObject pageInfo = json.getJSONObject("pageInfo");
	    	owner.pageInfo.setCount(pageInfo.getInteger("rowCount"));
	    	owner.pageInfo.setPageCount(pageInfo.getInteger("pageSum"));
	    	JSONArray array = json.getJSONArray("deviceInfo");
	    	// An empty page still falls through to the footer update and adapter refresh below, so
	    	// the footer is set to GONE_STATE when pageInfo has no next page.
	    	if(array.size() == 0)
	    	{
	    		Toast.makeText(owner.context, "没有更多的数据", Toast.LENGTH_SHORT).show();
	    	} else{
	    		for(int i = 0; i < array.size(); i++) {
	    			JSONObject jsonTemp = array.getJSONObject(i);
	    			jsonTemp = jsonTemp.getJSONObject("deviceBaseInfo");
	    			Iterator<String> iter = jsonTemp.keySet().iterator();
	    			HashMap<String, String> map = new HashMap<String, String>();
	    			while(iter.hasNext()) {
	    				String key = iter.next();
	    				map.put(key, jsonTemp.getString(key));
	    			}
	    			// Extension fields are copied after the base fields, so a key present in both
	    			// ends up with the extension value.
	    			jsonTemp = array.getJSONObject(i);
	    			jsonTemp = jsonTemp.getJSONObject("deviceExtendInfo");
	    			// deviceExtendInfo is optional; when it is absent, the row holds only the base
	    			// fields.
	    			if(jsonTemp != null)
	    			{
	    				for(String key : jsonTemp.keySet()) {
	    					map.put(key, jsonTemp.getString(key));
	    				}
	    			}
	    			owner.items.add(map);
	    		}
	    	}
	    	if(owner.pageInfo.hasNextPage()) {
				owner.listView.setFooterBarState(FooterBarState.RESET_STATE);
			} else {
				owner.listView.setFooterBarState(FooterBarState.GONE_STATE);
			}
			owner.deviceAdapter.notifyDataSetChanged();
	    }
    }
	
}
