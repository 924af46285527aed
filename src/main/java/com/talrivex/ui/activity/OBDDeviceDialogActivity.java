/*
 * Shows a paged dialog list of OBD devices under a given device and queries details for a chosen
 * one. createContentView reads odpDeviceId and deviceSubType from the extras, sends the
 * queryOddByGf request, and then builds the list view around deviceAdapter. queryDeviceDetail
 * sends a second request with the same subtype and paging fields plus the staff identity, and
 * hands the result intent to its callback. The paging counters and deviceItems are package fields
 * shared with the adapter, listeners and callbacks, which all receive this activity.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OBDDeviceDialogActivity extends DialogActivity {
	private final int selectRequestCode = 268435457;
	private final int replaceRequestCode = 268435458;
	// 设备子类型
	private String deviceSubType;
	private String odpDeviceId;
	/**
	 * The paging state (page 1, 10 rows, zero totals) is echoed into every pageInfo block this
	 * class sends.
	 */
	int pageSize = 10;
	int pageNo = 1;
	int pageSum = 0;
	int rowCount = 0;
	RmsListView deviceListView;
	final List<HashMap<String, String>> deviceItems = new ArrayList<HashMap<String, String>>();
	/**
	 * Built during field initialisation, so the listener and adapter already exist when
	 * createContentView attaches them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new OBDDeviceItemClickListener(
			this);
	final BaseAdapter deviceAdapter = new OBDDeviceAdapter(this);

	@Override
	public View createContentView() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			odpDeviceId = extras.getString("odpDeviceId");
			deviceSubType = extras.getString("deviceSubType");
		}
		// The request is sent before the list view is created, and it uses the odpDeviceId and
		// subtype just read from the extras.
		queryOddByGf();
		deviceListView = new RmsListView((getBaseContext()));
		deviceListView.setDivider(getResources().getDrawable(
				R.drawable.horizontal_line));
		// A zero cache hint removes the scroll background colour.
		deviceListView.setCacheColorHint(0);
		deviceListView.setSelector(R.color.white);
		deviceListView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		deviceListView.setOnItemClickListener(itemClickListener);
		deviceListView.setAdapter(deviceAdapter);
		// The scroll listener is the OBDDevice callback, which gets this activity and so can reach
		// the shared paging fields.
		deviceListView.setScrollListener(new OBDDeviceDialogCallback(this));
		return deviceListView;
	}

	/**
	 * Looks up one device by its id within the stored subtype and the user's local network and
	 * area. resultIntent is passed through untouched to OBDDeviceResultCallback.
	 */
	public void queryDeviceDetail(String deviceId, Intent resultIntent) {
		JsonMap deviceAttr = JsonMap.create().put("subType", deviceSubType)
				.put("id", deviceId).put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());
		JsonMap pageAttr = JsonMap.create().put("pageNo", pageNo)
				.put("pageSize", pageSize).put("pageSum", pageSum)
				.put("rowCount", rowCount);
		JsonMap body = JsonMap.create().put("device", deviceAttr)
				.put("pageInfo", pageAttr)
				.put("AllDeviceStaffInfoForJson", buildStaffInfo());
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(body.toString()), "rms2MosService",
				"generalDeviceQuery", new OBDDeviceResultCallback(
						OBDDeviceDialogActivity.this, resultIntent), this);
		request.send();
	}

	/**
	 * The staff block is attached only to the detail query, not to queryOddByGf.
	 */
	private JSONObject buildStaffInfo() {
		JSONObject staffIdAttr = new JSONObject();
		staffIdAttr.put("staffId", SysUser.getStaffId());
		staffIdAttr.put("localNetId", SysUser.getLocalNetId());
		staffIdAttr.put("areaId", SysUser.getAreaId());
		staffIdAttr.put("staffName", SysUser.getName());
		return staffIdAttr;
	}

	@Override
	public void loadData() {
		setTitle("OBD设备");
	}

	/**
	 * 设备查询
	 * */
	public void queryOddByGf() {
		// With no odpDeviceId, no request is sent and the list stays empty.
		if (!StringUtil.isEmpty(odpDeviceId)) {
			JsonMap deviceAttr = JsonMap.create().put("id", odpDeviceId)
					.put("subType", deviceSubType)
					.put("localNetId", SysUser.getLocalNetId())
					.put("serviceAreaId", SysUser.getAreaId());
			JsonMap pageAttr = JsonMap.create().put("pageNo", pageNo)
					.put("pageSize", pageSize).put("pageSum", pageSum)
					.put("rowCount", rowCount);
			JsonMap body = JsonMap.create().put("device", deviceAttr)
					.put("pageInfo", pageAttr);
			ServiceRequest request = new ServiceRequest(
					JSONObject.parseObject(body.toString()), "rms2MosService",
					"queryOddByGf", new OBDDeviceLoadCallback(
							OBDDeviceDialogActivity.this), this);
			request.send();
		}
	}
}
