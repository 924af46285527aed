/*
 * Handles a status reply for the address fragment using local keys that default to empty. On 1 it
 * shows an error; on 0 it shows info and hides mRay; a missing or other key shows nothing.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class DeviceCoverSaveCallback implements ResponseCallback {
	final DeviceCoverAddrFragment fragment;

	DeviceCoverSaveCallback(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String result) {
		String resultKey="";
		String resultValue = "";
		JSONObject obj = JSONObject.parseObject(result);
		JSONObject jsonObj = obj.getJSONObject("resultInfo");
		if(jsonObj.containsKey("resultKey")){
			resultKey = jsonObj.getString("resultKey");
		}
		if(jsonObj.containsKey("resultValue")){
			resultValue = jsonObj.getString("resultValue");
		}
		if("1".equalsIgnoreCase(resultKey)){
			AlertDialog.makeToast(fragment.getActivity(),MsgType.ERROR,resultValue).show();
		}else if("0".equalsIgnoreCase(resultKey)){
			AlertDialog.makeToast(fragment.getActivity(), MsgType.INFO, resultValue).show();
			// Success only hides mRay; unlike DeviceCoverResultCallback, the list is neither
			// cleared nor requeried.
			fragment.mRay.setVisibility(View.GONE);
		}
	}
}
