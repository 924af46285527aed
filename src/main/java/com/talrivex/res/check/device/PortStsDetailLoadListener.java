/*
 * Fills the status form from a detail response. Every key of every result_data row is written to
 * the form field of that name, and a key sts also sets stsname to one of two fixed labels. After
 * the rows, it shows resp_desc as a toast when resp_code is not 0. When there are no rows, it
 * shows a fixed toast and never reads result_info.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;

import java.util.Set;

class PortStsDetailLoadListener implements ResponseCallback {
	
	final PortStsModifyPresenter owner;
	
	PortStsDetailLoadListener(PortStsModifyPresenter owner2) {
		this.owner = owner2;
	}
	
	@Override
	public void onComplete(String data) {
		JSONObject result = JSON.parseObject(data);
			JSONArray array = result.getJSONArray("result_data");
			if(array!=null&&array.size()>=1){
			for(int i=0; i<array.size(); i++){
				JSONObject object = array.getJSONObject(i);
				Set<String> keys = object.keySet();
				for(String key : keys){
					String value = object.getString(key);
					
					PageBuilder.setValueByName(owner.viewController.getView(), key, value);
					// sts 10 gets the first label, and any other value, null included, gets the
					// second.
					if("sts".equalsIgnoreCase(key)){
						if("10".equalsIgnoreCase(value)){
							PageBuilder.setValueByName(owner.viewController.getView(), "stsname", "空闲");
						} else {
							PageBuilder.setValueByName(owner.viewController.getView(), "stsname", "故障");
						}
					}
				}
			}
			//信息处理
			JSONObject resultInfo = result.getJSONObject("result_info");
			String resultKey = resultInfo.getString("resp_code");
			String resultValue = resultInfo.getString("resp_desc");
			if(!"0".equalsIgnoreCase(resultKey)){
				AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, resultValue).show();
			}
		}  else {
			AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "查询信息为空！").show();
		}
	}
}
