/*
 * Loads a service order's address details for SoAddrModifyPresenter. On a "0" key it writes every
 * result field into the view by name and sets from modifyFlag whether address and exchange are
 * editable. It also appends the full exchange list and the address's exchange list to the owner.
 * Any other key shows the returned message as a warning.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.view.AddrEditableView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class SoAddrInfoCallback implements ResponseCallback {
	final SoAddrModifyPresenter owner;

	SoAddrInfoCallback(SoAddrModifyPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String rspJson) {
		JSONObject jObj = JSONObject.parseObject(rspJson);
		JSONObject result = jObj.getJSONObject("result");
		if (result != null) {
			String key = result.getString("key");
			String msg = result.getString("value");
			if (!"0".equalsIgnoreCase(key)) {
				AlertDialog.makeToast(owner.activity, MsgType.WARN, msg).show();
			} else {
				// All keys are written as strings through PageBuilder, including modifyFlag and
				// the two lists.
				for (String keyStr : result.keySet()) {
					String value = result.getString(keyStr);
					PageBuilder.setValueByName(
							owner.viewController.getView(), keyStr, value);
				}                
				// Stored on the owner because submitModifyAddr sends it back; only Y, in any case,
				// makes the fields editable, and a missing flag locks them.
				owner.modifyFlag = result.getString("modifyFlag");
				// The cast requires the owner's viewController to implement AddrEditableView.
				if("Y".equalsIgnoreCase(owner.modifyFlag)){
					((AddrEditableView)owner.viewController).setAddrAndExchEditable(true);
				}else{
					((AddrEditableView)owner.viewController).setAddrAndExchEditable(false);
				}

				// 局向列表
				JSONArray exchList = result.getJSONArray("exchList");
				for (int i = 0; exchList != null && i < exchList.size(); i++) {
					JSONObject exchObj = exchList.getJSONObject(i);
					HashMap<String, String> exchItem = new HashMap<String, String>();
					exchItem.put("id", exchObj.getString("exchId"));
					exchItem.put("name", exchObj.getString("exchName"));
					// exchList feeds the exchange picker opened by the owner's onSuccess; nothing
					// clears it, so entries add up across loads.
					owner.exchList.add(exchItem);
				}
				
				//地址下局向列表
				JSONArray addrExchList = result.getJSONArray("addrExchList");
				for(int i = 0;addrExchList != null && i < addrExchList.size();i++){
					JSONObject exchObj = addrExchList.getJSONObject(i);
					HashMap<String, String> exchItem = new HashMap<String, String>();
					exchItem.put("id", exchObj.getString("exchId"));
					exchItem.put("name", exchObj.getString("exchName"));
					// isExchInAddrList checks a chosen exchange against this list.
					owner.addrExchList.add(exchItem);
				}
			}
		}
	}
}
