/*
 * Parses a port list response and appends one string map per returned port to the owning
 * presenter's portList, then refreshes its adapter. On result key 0 it takes the page count from
 * pageSum and shows the footer bar only while another page exists. On any other key it hides the
 * footer and shows ResultValue in an alert dialog.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;

import java.util.HashMap;
import java.util.Set;

class PortListLoadListener
implements ResponseCallback 
{	
	final PortListPresenter owner;
	
	PortListLoadListener(PortListPresenter owner2) {
		this.owner = owner2;
	}

	@Override
	public void onComplete(String response) {
		owner.loading = false;
		JSONObject drillRes2DeviceRsp = JSON.parseObject(response).getJSONObject("DrillRes2DeviceRsp");
		//提示信息
		JSONObject resultInfo = drillRes2DeviceRsp.getJSONObject("resultInfo");
		String resultKey = resultInfo.getString("ResultKey");
		String resultValue = resultInfo.getString("ResultValue");
		if("0".equalsIgnoreCase(resultKey)){
			JSONObject pageInfo = drillRes2DeviceRsp.getJSONObject("pageInfo");
			owner.pageInfo.setPageCount(pageInfo.getIntValue("pageSum"));
			if(owner.pageInfo.hasNextPage()){
				owner.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
			} else {
				owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}
			
			JSONArray array = drillRes2DeviceRsp.getJSONArray("resList");
			// An empty or missing resList hides the footer even when pageSum allowed more pages,
			// which overrides the state set just above.
			if(array == null || array.size() == 0){
				owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			}
			for(int i=0; array != null && i<array.size(); i++){
				JSONObject valueMap = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				Set<String> keys = valueMap.keySet();
				for (String key : keys) {
					map.put(key, valueMap.getString(key));
				}
				// Each row also carries the owner's loadType argument, which defaults to frame
				// when none was given.
				map.put("loadType",owner.arguments.getString("loadType", "frame"));
				owner.portList.add(map);
			}
			owner.adapter.notifyDataSetChanged();
		} else {
			owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			owner.view.showAlertDialog(resultValue);
		}
	}
}
