/*
 * Parses a device query response, sent as a JSON array of named nodes, and appends one map per
 * device to the activity's dataList. The allDeviceForJson node carries the devices two levels
 * down, and allDevicePageInfoForJson sets pageNo, pageSum and rowCount on the activity. The
 * allDeviceResultForJson node supplies the result code and message. After the loop, the result
 * code decides between refreshing the list and setting the footer, or showing the server message.
 */
package com.talrivex.ui.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class DeviceQueryResponseCallback implements ResponseCallback {

	final DeviceQueryLinkageActivity activity;

	DeviceQueryResponseCallback(DeviceQueryLinkageActivity activity) {
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String result) {
		
		JSONArray jsonArray = JSONObject.parseArray(result);
		// Defaults to -1, so a reply with no allDeviceResultForJson node takes the non-success
		// branch and shows an empty message.
		String resultKey = "-1";
		String resultValue = "";
		if (jsonArray == null || jsonArray.size() == 0) {

			Toast.makeText(activity, "接口返回异常", Toast.LENGTH_SHORT)
					.show();

		} else {

			for (int i = 0; i < jsonArray.size(); i++) {

				JSONObject obj = jsonArray.getJSONObject(i);

			
				// Each top-level element must carry a nodeName, because equals is called on its
				// value directly.
				if (obj.get("nodeName").equals("allDeviceForJson")) {

			
					JSONArray  nodes_1 = obj.getJSONArray("nodes");
					
					if(nodes_1 != null && nodes_1.size() > 0) {
					
					int nodes_1Sie = nodes_1.size();
					
					for (int j = 0; j < nodes_1Sie; j++) {					
                        						
						JSONArray  nodes_2 = nodes_1.getJSONObject(j).getJSONArray("nodes");
						
						if(nodes_2 != null && nodes_2.size() > 0) {
							int nodes_2Sie =nodes_2.size();
								
							for (int k = 0; k < nodes_2Sie; k++) {
								JSONObject jo = nodes_2.getJSONObject(k);
								// Only deviceForJson children become rows, and their own nodes are
								// name/value pairs flattened into a single map.
								if (jo.get("nodeName").equals("deviceForJson")) {
								
									Map<String,Object> map = new HashMap<String,Object>();
								 
									JSONArray  nodes_3 = jo.getJSONArray("nodes");
									
									for (int l = 0; l < nodes_3.size(); l++) {
						
										
										JSONObject j3 = nodes_3.getJSONObject(l);
										
										
										// The name node is stored as device_name, the key read by
										// the adapter and the item listener, and it also adds the
										// checkbox and detail icon ids. Any other node is stored
										// under its lowercased nodeName, so nodeName SubType with
										// value 3 becomes subtype -> 3.
										if("name".equalsIgnoreCase(j3.getString("nodeName"))){
											map.put("device_name", j3.getString("value"));
											map.put("select_ck", R.drawable.checkbox_normal);											
											map.put("detail", R.drawable.new_mos_detail);
										}else{
											map.put(j3.getString("nodeName").toLowerCase(), j3.getString("value"));
										}
											
									}
									
									
										// Rows are appended to whatever dataList already holds, so
										// later pages add to earlier ones.
										activity.dataList.add(map);
								
									
									
								} 
							}

						}
					}
				}
				} else if (obj.get("nodeName").equals("allDevicePageInfoForJson")) {
					  JSONArray  nodes_1 = obj.getJSONArray("nodes");
					  if(nodes_1 != null && nodes_1.size() > 0) {
							 for (int j = 0; j < nodes_1.size(); j++) {
								 JSONObject subobj=(JSONObject)nodes_1.get(j);
								 if (subobj.get("nodeName").equals("PageNo")) {
									  activity. pageNo = ValueConverter.toInt(subobj.get("value"));
								 }else if (subobj.get("nodeName").equals("pageSum")) {
									 activity. pageSum = ValueConverter.toInt(subobj.get("value"));
								 }else if (subobj.get("nodeName").equals("rowCount")) {
									 activity. rowCount = ValueConverter.toInt(subobj.get("value"));
								 }
							}
					  }
					
				} else if (obj.get("nodeName").equals("allDeviceResultForJson")) {
					JSONArray  nodes_1 = obj.getJSONArray("nodes");
				for (int j = 0; j < nodes_1.size(); j++) {
				 
					JSONObject jo = nodes_1.getJSONObject(j);
						if (jo.get("nodeName").equals("resultKey")) {
						
							resultKey = jo.getString("value");
						}
						if (jo.get("nodeName").equals("resultValue")) {
							resultValue = jo.getString("value");
						}
					
				}
				}
			}
			 if("0".equalsIgnoreCase(resultKey)) {
				 
					activity. adapter.notifyDataSetChanged();
					
					// Hides the load-more footer once every row has been fetched. With rowCount 45
					// and pageSize 20, pageNo 3 gives 45 <= 60 and the footer goes, while pageNo 2
					// gives 45 > 40 and it is reset.
					if (activity.rowCount <= activity.pageNo * activity.pageSize) {
						
                     activity.listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
						
					} else {
						activity.listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
					}
					
					activity.adapter.notifyDataSetChanged();
					
					// A successful reply with rowCount 0 also shows a no-records toast.
					if (activity.rowCount == 0) {
						android.widget.Toast alertDialog = AlertDialog.makeToast(
						activity.getApplicationContext(), MsgType.INFO,"没有对应的记录");
						alertDialog.show();
					}
				}else {
					// Any other resultKey, including the -1 default, refreshes the list and shows
					// the server's resultValue.
					activity.adapter.notifyDataSetChanged();
					android.widget.Toast alertDialog = AlertDialog.makeToast(
							activity.getApplicationContext(),
							MsgType.INFO, resultValue);
					alertDialog.show();}					
		}
	
			
	}
}
