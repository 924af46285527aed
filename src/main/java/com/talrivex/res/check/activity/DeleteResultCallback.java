/*
 * Reacts to a delete reply whose root object holds "resultForJson" with "resultKey" and
 * "resultValue". Any key other than "0" shows the value as a warning. Key "0" locks the fragment's
 * form and shows the value as information.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

class DeleteResultCallback implements ResponseCallback{
		
		DeleteResultCallback(ModifyDeviceFragment fragment) {
			this.fragment = fragment;
	}

		@Override
		public void onComplete(String result) {
			JSONObject rootJSON = JSONObject.parseObject(result);
			JSONObject resutlJSON = rootJSON.getJSONObject("resultForJson");
			String resultKey = resutlJSON.getString("resultKey");
			String resultValue = resutlJSON.getString("resultValue");
			// A missing key reads as null and falls into the warning branch, because the
			// literal-first comparison is false for null.
			if(!"0".equalsIgnoreCase(resultKey)){
				AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, resultValue).show();
			}else{
				fragment.setEditable(false);
				AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, resultValue).show();
			}
		}
		
		final ModifyDeviceFragment fragment;
	}
