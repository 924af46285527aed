/*
 * Appends one string map per result_data row to the owning PortStsListPresenter's items, copies
 * page_info into its pageInfo, and then checks result_info. On resp_code 0 it refreshes the
 * adapter and shows the footer bar only when another page exists. On any other code, or when no
 * rows came back, it hides the footer and shows a toast.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Set;

class PortStsListLoadListener implements ResponseCallback
{
	final PortStsListPresenter owner;
	
	PortStsListLoadListener(PortStsListPresenter owner2) {
		this.owner = owner2;
	}
	
	@Override
	public void onComplete(String data) {
		JSONObject result = JSON.parseObject(data);
			JSONArray array = result.getJSONArray("result_data");
			if(array!=null&&array.size()>=1){
			for(int i=0; i<array.size(); i++){
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject object = array.getJSONObject(i);
				Set<String> keys = object.keySet();
				for(String key : keys){
					map.put(key, object.getString(key));
				}
				// Rows are appended, not replaced, so each further page adds to what is already
				// shown; loadData clears items before a fresh query.
				owner.items.add(map);
			}
			//分页信息
			JSONObject object = result.getJSONObject("page_info");
			owner.pageInfo.setPageNo(ValueConverter.toInt(object.getString("page_no")));
			owner.pageInfo.setCount(ValueConverter.toInt(object.getString("count")));
			owner.pageInfo.setPageCount(ValueConverter.toInt(object.getString("page_count")));
			//信息处理
			JSONObject resultInfo = result.getJSONObject("result_info");
			String resultKey = resultInfo.getString("resp_code");
			String resultValue = resultInfo.getString("resp_desc");
			if("0".equalsIgnoreCase(resultKey)){
			
				// Rows and page fields were already stored above even for a non-zero resp_code;
				// only the adapter refresh and footer depend on success.
				owner.portStsAdapter.notifyDataSetChanged();
				
				if(owner.pageInfo.hasNextPage()){
					owner.view.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
				} else {
					owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				}
			} else {
				owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
				AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
			}
		} else {
			// A missing or empty result_data leaves items and pageInfo unchanged.
			owner.view.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
		}
	}
}
