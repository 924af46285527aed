/*
 * Parses a device type response whose result_info object holds resp_code and resp_desc. Any code
 * other than "0" toasts the description. Otherwise each device_type_list entry becomes a name/id
 * row appended to the activity's dataList.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Map;

class SvoDeviceTypeListListener implements ResponseCallback {

	@Override
	public void onComplete(String result) {
		JSONObject tree = JSON.parseObject(result);
		JSONObject infoNodes = tree.getJSONObject("result_info");
		String respCode = infoNodes.getString("resp_code");
		String respDesc = infoNodes.getString("resp_desc");
		if (!"0".equalsIgnoreCase(respCode))// 调用失败时，给出提示
		{
			AlertDialog.makeToast(activity, MsgType.WARN, respDesc)
			.show();
		} else//调用成功时，
		{  
			JSONArray deviceTypeList = tree.getJSONArray("device_type_list");
			// A missing or empty list leaves the rows and adapter untouched.
			if(deviceTypeList !=null && deviceTypeList.size()!=0)
			{
				for(int i=0;i<deviceTypeList.size();i++){
					Map<String, Object> datas = new HashMap<String, Object>();
					JSONObject typeObject = deviceTypeList.getJSONObject(i);
					// TYPENAME fills the label key and TYPEVALUE the id key that the picker uses.
					datas.put("name", typeObject.getString("TYPENAME"));
					datas.put("id",   typeObject.getString("TYPEVALUE"));
					activity.dataList.add((HashMap) datas);
				}
				// Rows are appended to any existing ones, and the adapter is notified once after
				// the loop.
				activity.resultAdapter.notifyDataSetChanged();
			}
			
		}
	}

	final SVOQueryDialogActivity activity;
	SvoDeviceTypeListListener(final SVOQueryDialogActivity aThis) {
		this.activity = aThis;
	}
}
