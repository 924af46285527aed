/*
 * Reports the result of a status save as a short toast. A missing or empty resultForJson gives a
 * fixed failure text; otherwise resultValue is shown, whatever resultKey holds.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

class PortStsSaveListener implements ResponseCallback{
final PortStsModifyPresenter owner;

PortStsSaveListener(PortStsModifyPresenter presenter) {
	this.owner = presenter;
}

	@Override
	public void onComplete(String data) {
		JSONObject root = JSONObject.parseObject(data);
		JSONObject json = root.getJSONObject("resultForJson");
		// Returning here keeps the later getString calls off a null object.
		if(json == null || json.isEmpty()){
			Toast.makeText(owner.activity.getApplicationContext(), "录入失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		String resultKey = json.getString("resultKey");
		if(!"0".equalsIgnoreCase(resultKey)){
			Toast.makeText(owner.activity.getApplicationContext(), json.getString("resultValue"), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.activity.getApplicationContext(), json.getString("resultValue"), Toast.LENGTH_SHORT).show();
		}
	}
}
