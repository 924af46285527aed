/*
 * Fills a LogicConnFragment's page from the queryLogicConnByConnector reply. When
 * resultInfo.resultKey is "0", each field of LogicConnRsp is written into the view element with
 * the same name; otherwise resultValue is shown as a short toast.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class LogicConnCallback implements ResponseCallback{

	final LogicConnFragment owner;
	LogicConnCallback(LogicConnFragment owner){
		this.owner=owner;
	}
	@Override
	public void onComplete(String jsonResult) {
		JSONObject json=JSONObject.parseObject(jsonResult);
		JSONObject result=json.getJSONObject("resultInfo");
		if("0".equalsIgnoreCase(result.getString("resultKey"))){
			JSONObject data=json.getJSONObject("LogicConnRsp");
			// A successful reply with no LogicConnRsp object shows a fixed not-found toast instead
			// of touching the page.
			if (data==null){
				Toast.makeText(owner.activity,"未查询到业务信息！",Toast.LENGTH_SHORT).show();
			}else{
				for (String key: data.keySet()) {
					PageBuilder.setValueByName(owner.viewController.getView(),key,data.getString(key));
				}
			}
		}else{
			Toast.makeText(owner.activity,result.getString("resultValue"),Toast.LENGTH_SHORT).show();
		}

	}

}
