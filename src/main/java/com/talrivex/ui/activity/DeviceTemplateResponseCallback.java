/*
 * Parses a template dictionary response whose root nodes array holds ResultCode, ResultRemarks and
 * Dictionaries entries. Each Dictionary inside Dictionaries becomes a map with dictionaryid and
 * dictionaryname keys, appended to itemList, which the item click listener later returns field by
 * field. An empty nodes array shows a warning. Otherwise the list is rebound through PageBuilder
 * unless a ResultCode of 1 ends the method first.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class DeviceTemplateResponseCallback implements ResponseCallback {

	final DeviceTemplateSelectDialogActivity activity;

	DeviceTemplateResponseCallback(
			DeviceTemplateSelectDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(String result) {
		JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray(
				"nodes");
		// Even with no nodes, the method still reaches the final binding with whatever itemList
		// already holds.
		if (jsonArray == null || jsonArray.size() < 1) {
			AlertDialog.makeToast(activity, MsgType.WARN, "没有对应信息！")
					.show();
	 
		} else {
			String ResultCode = "";
			String Msg = "";
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject objTemp1 = jsonArray.getJSONObject(i);
				if ("ResultCode".equals(objTemp1.getString("nodeName"))) {
					ResultCode = objTemp1.getString("value");
					
				} else if ("ResultRemarks".equals(objTemp1
						.getString("nodeName"))) {
					Msg = objTemp1.getString("value");
				} else if ("Dictionaries".equals(objTemp1
						.getString("nodeName"))) {
					JSONArray jsonarrcontent = objTemp1.getJSONArray("nodes");
					for (int j = 0; j < jsonarrcontent.size(); j++) {
						JSONObject objcontent = jsonarrcontent.getJSONObject(j);
						if ("Dictionary".equals(objcontent.getString("nodeName"))) {
						JSONArray jsonArrtemp1 = objcontent.getJSONArray("nodes");				
						Map<String,Object> map = new HashMap<String,Object>();			
						for (int k = 0; k < jsonArrtemp1.size(); k++) {
							JSONObject objtemp2 = jsonArrtemp1.getJSONObject(k);			
							if ("DictionaryId".equals(objtemp2.getString("nodeName"))) {
								// Keys are lowercased, so DictionaryId is stored as dictionaryid,
								// and any other child node is ignored.
								map.put(objtemp2.getString("nodeName").toLowerCase(), objtemp2.getString("value"));
							} else if ("DictionaryName".equals(objtemp2.getString("nodeName"))) {
								map.put(objtemp2.getString("nodeName").toLowerCase(), objtemp2.getString("value"));
							}
						}
					
						activity.itemList.add((Map) map);
						}
					}
				}
				
				// This check runs after each node, so once ResultCode 1 is read the method warns
				// and returns before binding the list, leaving already-parsed dictionaries in
				// itemList. If ResultRemarks comes later in the array, or is empty, the default
				// text is shown instead.
				if("1".equals(ResultCode)){
					AlertDialog.makeToast(activity, MsgType.WARN,(Msg==null||Msg.isEmpty())? "查询模板信息为空" : Msg).show();
					return;
				}
			}
		}
		PageBuilder.setListData(activity.listView, activity.itemList);
		
	}

}
