/*
 * Parses a JSON response and appends one selectable entry to DictionaryQueryDialogActivity.items
 * for each "result_data" element. When the response reports an error, it shows a warning toast
 * with the server's description instead.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class DictionaryQueryDialogCallback implements ResponseCallback {
	
	final DictionaryQueryDialogActivity activity;

	DictionaryQueryDialogCallback(DictionaryQueryDialogActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onComplete(String result) {
		JSONObject jsonBean = JSONObject.parseObject(result);
		if(jsonBean != null) {
			// The default of "1" makes a response without result_info count as an error, so
			// nothing is added and the toast shows an empty description.
			String respCode = "1"; 
			String respDesc = "";
			JSONObject resultInfo = jsonBean.getJSONObject("result_info");
			if(resultInfo != null) {
				respCode = resultInfo.getString("resp_code");
				respDesc = resultInfo.getString("resp_desc");
			}
			if("1".equalsIgnoreCase(respCode)) {//错误
				AlertDialog.makeToast(activity, MsgType.WARN , respDesc).show();
			}else {
				JSONArray jsonArray = jsonBean.getJSONArray("result_data");
				if(jsonArray != null && jsonArray.size() != 0) {
					for(int i = 0; i < jsonArray.size(); i++) {
						JSONObject tempObj = jsonArray.getJSONObject(i);
						HashMap m = new HashMap();
						// Every new entry starts with "isSelected" set to false, which the adapter
						// and the toggle listener need in order to unbox the flag.
						m.put("key", tempObj.getString("typename")); // 页面显示
						m.put("value", tempObj.getString("typevalue")); // 传递值
						m.put("isSelected", false);
						activity.items.add(m);
					}
					if(activity.items.size() > 0) {
						activity.adapter.notifyDataSetInvalidated();
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

}
