/*
 * Click handler for a selection field on PlantFragment. When arrayId is 500001 and the user is not
 * in offline-login mode, it sends an assignment request whose response goes to
 * StationInfoLoadCallback. Otherwise it records the clicked field on the fragment and opens
 * DialogResInfo for a result, passing the array id, title and key and value node names.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.cache.CacheClearer;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

class PlantItemClickListener implements View.OnClickListener {
	final PlantFragment fragment;
	final int arrayId;
	final int spinnerClickId;
	final String titleName;
	final String keyNodeName;
	final String valueNodeName;

	public PlantItemClickListener(PlantFragment fragment, int arrayId, int spinnerClickId, 
			String titleName, String keyNodeName, String valueNodeName) {
		this.fragment = fragment;
		this.arrayId = arrayId;
		this.spinnerClickId = spinnerClickId;
		this.titleName = titleName;
		this.keyNodeName = keyNodeName;
		this.valueNodeName = valueNodeName;
	}
	
	/**
	 * 请求指配的方法
	 */
	public void requestAssignment() {
		JsonMap requestMap = JsonMap.create()
				.put("local_net_id",
						SysUser.getLocalNetId())
				.put("service_area_id",
						SysUser.getAreaId())
				.put("operation_type",
						"jz_basic_select");
		// The request map is turned into a JSON object through its string form, and the callback
		// receives this listener.
		ServiceRequest req = new ServiceRequest(
				JSONObject.parseObject(requestMap
						.toString()),
				"rms2MosService",
				"asgnResInterface",
				new StationInfoLoadCallback(
						this), fragment.getActivity());
		req.execute();
	}
	@Override
	public void onClick(View v) {
		// A missing flag defaults to false, which counts as online.
		boolean isOffLogin = CacheClearer.getBoolean(
				this.fragment.getActivity().getApplicationContext(),
				"isOffLogin", false);
		if (500001 == arrayId
				&& !isOffLogin) {
			requestAssignment();
		}else{
			Bundle b = new Bundle();
			b.putInt("arrayID", arrayId);
			// The clicked field is recorded on the fragment before the dialog is launched.
			fragment.spinnerClickID = spinnerClickId;
			b.putInt(
					"resultCode",
					100);
			b.putString("titleName", titleName);
			b.putString("keyNodeName", keyNodeName);
			b.putString("valueNodeName", valueNodeName);
			
			Intent i = new Intent(fragment.getActivity(),
					DialogResInfo.class);
			i.putExtras(b);
			// Started from the fragment, so the result returns to the fragment with request code
			// 100, the same value put in the resultCode extra.
			fragment.startActivityForResult(
					i,
					100);
		}
	}
}
