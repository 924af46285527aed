/*
 * Copies the LOID, SN, TxPower and RxPower values of the device-info reply into the same-named
 * fields of the owner's NmsInfoView through PageBuilder.setValueByName.
 */
package com.talrivex.res.maintain.callback.impl;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

class OntInfoCallback implements ResponseCallback {
	final OntInfoFragment owner;
	OntInfoCallback(OntInfoFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onComplete(String response) {

		JSONObject responserObject = JSONObject.parseObject(response);
		// A reply that parses to null leaves the view untouched, and a missing key passes a null
		// value for its field.
		if(responserObject != null){
			String loid = responserObject.getString("LOID");
			PageBuilder.setValueByName(owner.presenter.getView(),"LOID",loid);
			String sn = responserObject.getString("SN");
			PageBuilder.setValueByName(owner.presenter.getView(),"SN",sn);
			String txPower = responserObject.getString("TxPower");
			PageBuilder.setValueByName(owner.presenter.getView(),"TxPower",txPower);
			String rxPower = responserObject.getString("RxPower");
			PageBuilder.setValueByName(owner.presenter.getView(),"RxPower",rxPower);
		}
	}
}
