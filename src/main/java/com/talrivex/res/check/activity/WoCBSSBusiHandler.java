/*
 * Click handler that opens the DialogResInfo selection screen for a WellFragment field, passing
 * the title, array id and key/value node names given at construction. For one array id it first
 * queries station data from the server, and WoCBSSBusiGpsReceiver opens the screen after caching
 * the result. In every other case the screen opens at once with request code 100.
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

class WoCBSSBusiHandler implements View.OnClickListener {
	final String keyNodeName; // 节点key值
	final String valueNodeName; // 节点value值
	final String titleName; // 获取标题
	final int arrayId; // 要加载的数据
	final int spinnerClickId; // 存储点击id

	final WellFragment fragment;

	public WoCBSSBusiHandler(WellFragment fragment, int arrayId,
			int spinnerClickId, String titleName, String keyNodeName,
			String valueNodeName) {
		this.fragment = fragment;
		this.arrayId = arrayId;
		this.spinnerClickId = spinnerClickId;
		this.titleName = titleName;
		this.keyNodeName = keyNodeName;
		this.valueNodeName = valueNodeName;
	}

	/**
	 * 查询基站信息
	 */
	public void queryStationInfo() {

		// Builds the request from the signed-in user's local net and service area plus a fixed
		// operation type, and the JsonMap is serialized and reparsed because ServiceRequest takes
		// a fastjson JSONObject.
		JsonMap srcParam = JsonMap.create()
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId())
				.put("operation_type", "jz_basic_select");

		ServiceRequest serviceRequest = new ServiceRequest(JSONObject
				.parseObject(srcParam.toString()), "rms2MosService",
				"asgnResInterface", new WoCBSSBusiGpsReceiver(this), this.fragment.getActivity());
		serviceRequest.execute();

	}

	@Override
	public void onClick(View v) {
		boolean isOffLogin = CacheClearer.getBoolean(
				fragment.getActivity().getApplicationContext(), "isOffLogin",
				false);
		// 非离线登录时，先查询局站信息再打开选择页面
		if (500002 == arrayId && !isOffLogin) {
			queryStationInfo();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("arrayID", arrayId);

			this.fragment.spinnerClickID = spinnerClickId;
			bundle.putInt("resultCode", 100);
			bundle.putString("titleName", titleName);
			bundle.putString("keyNodeName", keyNodeName);
			bundle.putString("valueNodeName", valueNodeName);

			Intent intent = new Intent(this.fragment.getActivity(),
					DialogResInfo.class);
			intent.putExtras(bundle);
			this.fragment.startActivityForResult(intent, 100);
		}
	}

}
