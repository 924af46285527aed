/*
 * Reacts to an optical save reply whose root holds "opticalResultForJson" with "resultKey" and
 * "resultValue". Any key other than "0", including a missing one, shows the value as a warning.
 * Key "0" shows it as information and locks the fragment's form.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class OpticalResultCallback implements ResponseCallback{
	
		OpticalResultCallback(ModifyDeviceFragment fragment) {
		this.fragment = fragment;
	}

			@Override
			public void onComplete(String result) {
				JSONObject rootJSON = JSONObject.parseObject(result);
				JSONObject resutlJSON = rootJSON.getJSONObject("opticalResultForJson");
				String resultKey = resutlJSON.getString("resultKey");
				String resultValue = resutlJSON.getString("resultValue");
				if(!"0".equalsIgnoreCase(resultKey)){
					AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, resultValue).show();
				}else{
					AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, resultValue).show();
					// Here the information toast is shown first, and editing is disabled after it.
					fragment.setEditable(false);
				}
		}
		final ModifyDeviceFragment fragment;
	}
