/*
 * Handles the reply when a single scanned code is checked. position is the request code from
 * checkBarCode: 591 level1Obd, 592 level2Obd, 593 odp, 598 device, 599 other, 572 modem, and any
 * other value fills or clears nothing. If bar_code holds at least one match, the scanned code is
 * written into that field, and in lineArrange mode submit runs at once. Otherwise a failure toast
 * is shown and the field is cleared.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class BarCodeScanCallback implements ResponseCallback {
	final BarCodeBindFragment fragment;
	final int position;
	final String barCode;

	BarCodeScanCallback(BarCodeBindFragment fragment, int position, String barCode) {
		this.fragment = fragment;
		this.position = position;
		this.barCode = barCode;
	}

	@Override
	public void onComplete(String result){
		JSONObject jsonObject = JSON.parseObject(result);
		JSONArray barCodeArr = jsonObject.getJSONArray("bar_code");
		// A missing bar_code array and an empty one both count as failure.
		if(barCodeArr != null && barCodeArr.size() > 0 ){
			if(591 == position){
				fragment.setTagText(fragment.getController().getView(), "level1Obd", barCode);
			} else if(592 == position){
				fragment.setTagText(fragment.getController().getView(), "level2Obd", barCode);
			} else if(593 == position){
				fragment.setTagText(fragment.getController().getView(), "odp", barCode);
			}else if(598 == position){
				fragment.setTagText(fragment.getController().getView(), "device", barCode);
			}else if(599 == position){
				fragment.setTagText(fragment.getController().getView(), "other", barCode);
			}else if(572 == position){
				fragment.setTagText(fragment.getController().getView(), "modem", barCode);
			}
			if("lineArrange".equalsIgnoreCase(fragment.action)){
				// submit still applies getMsg, so an automatic submit can stop on a missing or
				// repeated code.
				fragment.submit();
			} 
		} else { 
			AlertDialog.makeToast(fragment.activity, AlertDialog.MsgType.INFO, "条码校验失败，请重新尝试！").show();
			if(591 == position){
				fragment.setTagText(fragment.getController().getView(), "level1Obd", "");
			} else if(592 == position){
				fragment.setTagText(fragment.getController().getView(), "level2Obd", "");
			} else if(593 == position){
				fragment.setTagText(fragment.getController().getView(), "odp", "");
			}else if(598 == position){
				fragment.setTagText(fragment.getController().getView(), "device", "");
			}else if(599 == position){
				fragment.setTagText(fragment.getController().getView(), "other", "");
			}else if(572 == position){
				fragment.setTagText(fragment.getController().getView(), "modem", "");
			}
		}
	}
}
