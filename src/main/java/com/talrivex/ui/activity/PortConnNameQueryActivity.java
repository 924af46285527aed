/*
 * Shows a paged list of a device's available ports, optionally filtered by port name. loadExtras
 * takes deviceId from the inherited extras. onCreate attaches the search listener and hint and
 * then requests the first page. initEvents connects the scroll callback, adapter and item listener
 * to the inherited result list. queryPorts is the single request path, and every page and search
 * sends its result to the same shared callback.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.base.ListQueryActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 端口名称查询
 */
public class PortConnNameQueryActivity extends ListQueryActivity {
	/**
	 * Rows shown by portAdapter. The callbacks and listeners get this activity and work on this
	 * list.
	 */
	final ArrayList<HashMap<String, Object>> portItems = new ArrayList<HashMap<String, Object>>();
	final PortConnNameAdapter portAdapter = new PortConnNameAdapter(this);
	/**
	 * Sent as the NAME filter on every request; it starts empty, so the first query is not
	 * filtered by name.
	 */
	String portName = "";
	int pageSizeValue = 0;
	// device id
	private String deviceId;
	// 查询数据回调
	private ResponseCallback queryCallback = new PortConnNameLoadCallback(this);

	/**
	 * 端口查询
	 */
	final void queryPorts() {
		// pageNo is pre-incremented, so each call asks for the page after the last one requested.
		// Example: with pageNo at 2 the request carries PAGE_NO 3, and pageNo stays 3 even if the
		// request fails. A search that should start over must reset pageNo before calling.
		JsonMap pageAttr = JsonMap.create().put("PAGE_NO", ++pageNo)
				.put("PAGE_SIZE", pageSize);
		JsonMap accessInfoAttr = JsonMap.create().put("STAFF_ID", SysUser.getLoginName()).put("STAFF_NAME", SysUser.getName());

		JsonMap paramsRequestAttr = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("DEVICE_ID", deviceId)
				.put("QUERY_TYPE", "port").put("NAME", portName).put("PAGE_INFO", pageAttr).put("ACCESS_INFO", accessInfoAttr);

		// The whole request sits under one top-level key, with paging and staff details nested
		// inside it.
		JsonMap body = JsonMap.create().put("AVIALABLE_PORT_CTR_QUERY_Request", paramsRequestAttr);
		// 发起请求
		new ServiceRequest(JSONObject.parseObject(body.toString()), "rms2MosService",
				"avialablePortCtrQuery", this.queryCallback, this).send();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The search view and result list are inherited and used right after this call.
		super.onCreate(savedInstanceState);
		searchView.setOnSearchClickListener(new PortConnNameSearchClickListener(
				PortConnNameQueryActivity.this));
		searchView.setHintText("端口名称");
		// 查询端口
		queryPorts();
	}

	@Override
	protected void initEvents() {
		resultList.setScrollListener(new PortConnNameRefreshCallback(
				PortConnNameQueryActivity.this));
		resultList.setAdapter(portAdapter);
		resultList.setOnItemClickListener(new PortConnNameItemClickListener(
				PortConnNameQueryActivity.this));
	}

	@Override
	protected void loadExtras() {
		super.loadExtras();
		// Missing deviceId becomes an empty string, which is still sent as DEVICE_ID.
		deviceId = extras.getString("deviceId", "");
	}
}
