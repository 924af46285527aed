/*
 * Lets a user search for a device by name or by scanned serial number, page through the results
 * and return the chosen row to the calling activity. onCreate reads its settings from the
 * launching intent's extras and finds its views by numeric ids. onSearchBtnClick and a scan result
 * in onActivityResult reset the paging counters and listData, then pick a query method by
 * deviceType. CallScrollStateChanged uses the same dispatch for later pages. Replies to
 * queryDevice are parsed by deviceInfo and readData, the other two queries hand theirs to callback
 * classes, and showDetailInfo packs the tapped row into the result intent and finishes.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceSelectActivity extends UIActivity {

	private TitleBarView title;

	QrScanSearchView searchView;

	ListView4C listView;

	/**
	 * 1-based page to request next; readData may overwrite it with the PageNo the server reports.
	 */
	int pageNo = 1;

	int pageSize;

	/**
	 * Rows per page sent with each query and used with count to decide whether more pages exist;
	 * each new search and every queryOnuDevice call set it back to 10.
	 */
	int pageCount = 10;

	/**
	 * Total row count from the reply's PageInfo Count node; paging continues while it exceeds
	 * pageNo × pageCount.
	 */
	int count;

	private String deviceType;

	private String titleName;

	/**
	 * Result code taken from the caller's extras and handed to setResult in showDetailInfo.
	 */
	private int resultCode;

	private String requestClass = "";

	/**
	 * When "Y" (any case), showDetailInfo returns every field of the chosen row instead of only id
	 * and name.
	 */
	private String mIsFullData = "";

	/**
	 * Rows gathered across pages; readData appends one map per DEVICE_LIST node, and only a new
	 * search or scan clears it.
	 */
	final List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();

	private String deviceId;

	private String deviceName;

	private String obdConnectorName = "";

	private String resName = "";

	private String sn = "";

	/**
	 * Extra keys under which showDetailInfo also returns name and id; keeping the default constant
	 * names means the caller asked for no extra copies.
	 */
	private String keyNodeName = KEY_NODE_NAME;

	private String valueNodeName = VALUE_NODE_NAME;

	public static final String KEY_NODE_NAME = "keyNodeName";

	public static final String VALUE_NODE_NAME = "valueNodeName";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		new PreferenceStore("com.talrivex.rms.default");
		// The extras bundle is used without a null check, so this activity must be launched with
		// extras.
		deviceType = bundle.getString("deviceType");
		titleName = bundle.getString("titleName");
		resultCode = bundle.getInt("resultCode");
		requestClass = bundle.getString("requestClass");
		mIsFullData = bundle.getString("isFullData");
		keyNodeName = bundle.getString(KEY_NODE_NAME, KEY_NODE_NAME);
		valueNodeName = bundle.getString(VALUE_NODE_NAME, VALUE_NODE_NAME);
		// Views are looked up by numeric ids passed through ValueConverter.toInt, not by R.id
		// constants.
		title = (TitleBarView) getView().findViewById(ValueConverter.toInt(40000062));
		title.setTitleText(titleName);
		title.setTitleRightButtonVisibility(View.GONE);
		listView = (ListView4C) getView().findViewById(ValueConverter.toInt(40000040));
		searchView = (QrScanSearchView) getView().findViewById(ValueConverter.toInt(40000006));
		searchView.setOnScanClickListener(new DeviceSelectScanClickListener(this));
	}

	public void onSearchBtnClick(View v) {
		// A new name search restarts at page 1 with 10 rows and drops any earlier serial number,
		// so resName alone selects the filter.
		pageNo = 1;
		pageCount = 10;
		count = 0;
		sn = "";
		resName = searchView.getText().toString();
		// A blank name stops with a toast before listData is cleared, so the previous results stay
		// on screen.
		if (ValueConverter.isBlank(resName)) {
			AlertDialog.makeToast(getApplicationContext(), MsgType.INFO,
					"请输入设备名称！").show();
			return;
		}
		listData.clear();
		// "60001" goes to queryOpticalCable, "6002" to queryOnuDevice, and every other type to
		// queryDevice.
		if ("60001".equalsIgnoreCase(deviceType)) {
			queryOpticalCable();
		} else if ("6002".equalsIgnoreCase(deviceType)) {
			queryOnuDevice();
		} else {
			queryDevice();
		}
	}

	public void queryDevice() {
		JsonMap deviceReq = JsonMap.create().put("Query_Type", "1")
				.put("DEVICE_TYPE", deviceType).put("LOCAL_NET_ID",
						SysUser.getLocalNetId()).put("AREA_ID",
						SysUser.getAreaId()).put(
						"PagInfo",
						JsonMap.create().put("PageNo", pageNo).put("PageSize",
								pageCount));
		
		// Name takes precedence over serial number; with neither set, nothing is sent.
		if (!ValueConverter.isBlank(resName)) {
			deviceReq.put("DEVICE_NAME", resName);
		} else if (!ValueConverter.isBlank(sn)) {
			deviceReq.put("SN", sn);
		} else {
			return;
		}

		JsonMap root = JsonMap.create().put("DEVICE_INFO_REQ", deviceReq);
		// The fourth argument is the string "deviceInfo", matching the method below that turns the
		// reply into rows.
		ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(root
				.toString()), "rms2MosService", "deviceQuery", "deviceInfo",
				this);
		sr.execute();
	}

	public void queryOpticalCable() {
		// Filters by name alone and returns early when the name is blank.
		if (ValueConverter.isBlank(resName)) {
			return;
		}
		JsonMap opticalCableReq = JsonMap.create().put(
				"OpticalCableForJson",
				JsonMap.create().put("name", resName)).put(
				"OpticalStaffInfoForJson",
				JsonMap.create().put("staffId", SysUser.getStaffId()).put(
						"staffName", SysUser.getName()).put("localNetId",
						SysUser.getLocalNetId()).put("areaId",
						SysUser.getAreaId())).put(
				"OpticalPageInfoForJson",
				JsonMap.create().put("pageNo", pageNo).put("pageSize",
						pageCount));
		JsonMap opticalReq = JsonMap.create().put("OpticalCableQueryReq",
				opticalCableReq);
		// The server code sits at the top level of the request, beside OpticalCableQueryReq.
		opticalReq.put("server", SysUser.getServerCode());
		ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(opticalReq
				.toString()), "rms2MosService", "generalOpticalCableQuery",
				new DeviceSelectOpticalResponseCallback(this), this);
		sr.execute();
	}

	private void queryOnuDevice() {
		// Forces the page size back to 10 on every call, including scroll-triggered pages.
		pageCount = 10;
		JsonMap queryJson =  JsonMap.create();
		// A name search carries page_size and page_no, while a serial-number search sends only sn
		// and the operation type, without paging.
		if (!StringUtil.isBlank(resName)) {
			queryJson.put("name", resName);
			queryJson.put("onuType", "1");
			queryJson.put("localNetId", SysUser.getLocalNetId());
			queryJson.put("operation_type", "device_select");
			queryJson.put("page_info", JsonMap.create().put("page_size", pageCount)
					.put("page_no", pageNo));
		} else if (!StringUtil.isBlank(sn)) {
			queryJson.put("sn", sn);
			queryJson.put("operation_type", "device_select");
		} else {
			return;
		}
		ServiceRequest sr = new ServiceRequest(queryJson.toJSONObject(),
				"rms652MosService", "asgnCommonQuery",
				new DeviceSelectResponseCallback(this), this);
		sr.execute();
	}

	public void CallScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when rows remain, advancing pageNo before the query. With count
		// 23 and pageCount 10, pageNo 1 becomes 2 (23 > 10) and 2 becomes 3 (23 > 20); at 3 the
		// check 23 > 30 fails.
		if (count > pageNo * pageCount) {
			pageNo++;
			if ("60001".equalsIgnoreCase(deviceType)) {
				queryOpticalCable();
			} else if ("6002".equalsIgnoreCase(deviceType)) {
				queryOnuDevice();
			} else {
				queryDevice();
			}
		}
	}

	/**
	 * Whether or not readData succeeds, the footer is hidden once
	 * count ≤ pageNo × pageCount, so no more paging is offered.
	 */
	public void deviceInfo(String strXML) {
		if (readData(strXML)) {
			if (count <= pageNo * pageCount) {
				listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			// listData holds every page loaded since the last search, so this shows all rows so
			// far, not just the new page.
			PageBuilder.setListData(listView, listData);
			// Each new search resets count to 0, so this toast also appears when the reply carries
			// no Count node.
			if (count == 0) {
				AlertDialog.makeToast(getApplicationContext(), MsgType.INFO,
						"没有对应的记录").show();
			}
		} else {
			if (count <= pageNo * pageCount) {
				listView.setFooterBarState(FooterBarState.GONE_STATE);
			} else {
				listView.setFooterBarState(FooterBarState.RESET_STATE);
			}
			PageBuilder.setListData(listView, listData);
			if (count == 0) {
				AlertDialog.makeToast(getApplicationContext(), MsgType.INFO,
						"没有对应的记录").show();
			}
		}
	}

	/**
	 * Reads a JSON reply made of a top-level "nodes" array of named nodes. A missing or empty
	 * array shows the no-records toast and returns false.
	 */
	private boolean readData(String strXML) {
		JSONObject xmlJson = JSONObject.parseObject(strXML);
		JSONArray array = xmlJson.getJSONArray("nodes");
		if (array == null || array.size() == 0) {
			AlertDialog.makeToast(this, MsgType.INFO, "没有对应的记录").show();
			return false;
		}

		// These defaults make a reply with no RESP_CODE node count as a failure.
		String respCode = "-1";
		String respDesc = "";
		for (int I = 0; I < array.size(); I++) {
			JSONObject childJson = array.getJSONObject(I);
			// Each DEVICE_LIST node becomes one row map, appended to listData whatever the
			// response code turns out to be.
			if (childJson.get("nodeName").equals("DEVICE_LIST")) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONArray listArr = childJson.getJSONArray("nodes");
				if (listArr != null && listArr.size() > 0) {
					int size = listArr.size();
					for (int J = 0; J < size; J++) {
						JSONObject obj = (JSONObject) listArr.get(J);
						// EXCH_INFO is a nested group whose EXCH_CODE and EXCH_NAME children
						// become exch_code and exch_name.
						if (obj.get("nodeName").equals("EXCH_INFO")) {
							JSONArray excArr = obj.getJSONArray("nodes");
							if (excArr != null && excArr.size() > 0) {
								int l = excArr.size();
								for (int k = 0; k < l; k++) {
									JSONObject exchobj = (JSONObject) excArr
											.get(k);
									Object value = exchobj.get("value");
									String nodeValue = ValueConverter
											.toTrimmedString(value);
									Object type = exchobj.get("componentType");
									@SuppressWarnings("unused")
									String nodeType = ValueConverter
											.toTrimmedString(type);// 未对类型进行区分处理
									if (exchobj.get("nodeName").equals(
											"EXCH_CODE")) {
										map.put("exch_code", nodeValue);
									} else if (exchobj.get("nodeName").equals(
											"EXCH_NAME")) {
										map.put("exch_name", nodeValue);
									}
								}
							}
						} else {
							Object nodeName = obj.get("nodeName");
							String key = ValueConverter
									.toTrimmedString(nodeName);
							Object nodeValue = obj.get("value");
							String value = ValueConverter
									.toTrimmedString(nodeValue);
							// Other fields are keyed by lowercased node name, so a DEVICE_ID node
							// becomes device_id, the key showDetailInfo reads; each such field
							// also sets the detail icon.
							map.put(key.toLowerCase(), value);
							map.put("detail", R.drawable.new_mos_detail);
						}
					}
				}
				listData.add(map);
			} else if (childJson.get("nodeName").equals("PageInfo")) {
				JSONArray pageArr = childJson.getJSONArray("nodes");
				if (pageArr != null && pageArr.size() > 0) {
					for (int J = 0; J < pageArr.size(); J++) {
						JSONObject obj = (JSONObject) pageArr.get(J);
						if (obj.get("nodeName").equals("PageNo")) {
							pageNo = ValueConverter.toInt(obj.get("value"));
						} else if (obj.get("nodeName").equals("PageCount")) {
							// PageCount lands in pageSize, not pageCount, so it changes neither
							// the request size nor the paging test.
							pageSize = ValueConverter.toInt(obj.get("value"));
						} else if (obj.get("nodeName").equals("Count")) {
							count = ValueConverter.toInt(obj.get("value"));
						}
					}
				}
			} else if (childJson.get("nodeName").equals("RESP_CODE")) {
				respCode = childJson.getString("value");
			} else if (childJson.get("nodeName").equals("RESP_DESC")) {
				respDesc = childJson.getString("value");
			}
		}
		// Only a response code of "0" counts as success, and its description is then shown as a
		// toast.
		if ("0".equalsIgnoreCase(respCode)) {
			AlertDialog.makeToast(this, MsgType.INFO, respDesc).show();
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public void showDetailInfo(AdapterView<?> parent, View v, Integer position,
			Long id) {
		Intent intent = new Intent();
		Map<String, Object> deviceMap = listData
				.get(position);

		// With full data requested, every key of the row map becomes an extra holding its trimmed
		// string value.
		if ("Y".equalsIgnoreCase(mIsFullData)) {
			Iterator<String> iterator = deviceMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				intent.putExtra(key, ValueConverter.toTrimmedString(deviceMap
						.get(key)));
			}
		} else {
			String deviceId = ValueConverter.toTrimmedString(deviceMap.get("device_id"));
			String deviceName = ValueConverter.toTrimmedString(deviceMap.get("device_name"));
			// Otherwise only id and name are returned, under the extra keys "devceId" and
			// "deviceName" exactly as written.
			intent.putExtra("devceId", deviceId);
			intent.putExtra("deviceName", deviceName);
		}
		// If the caller supplied either custom node name, the id is also returned under
		// valueNodeName and the name under keyNodeName.
		if (!KEY_NODE_NAME.equalsIgnoreCase(keyNodeName)
				|| !VALUE_NODE_NAME.equalsIgnoreCase(valueNodeName)) {
			intent.putExtra(valueNodeName, ValueConverter
					.toTrimmedString(deviceMap.get("device_id")));
			intent.putExtra(keyNodeName, ValueConverter
					.toTrimmedString(deviceMap.get("device_name")));
		}
		if (!StringUtil.isBlank(requestClass)) {
			intent.putExtra("requestClass", requestClass);
		}
		// Ends the screen with the caller's resultCode rather than a fixed RESULT_OK.
		this.setResult(resultCode, intent);
		this.finish();
	}

	public void selectDev(View v) {
		int isChecked = R.drawable.checkbox_checked;
		// The tapped checkbox's grandparent is taken as the row view, which gives the item's list
		// position.
		int position = listView.getPositionForView((View) v.getParent()
				.getParent());
		@SuppressWarnings("unchecked")
		Map<String, Object> deviceMap = (Map<String, Object>) listView
				.getAdapter().getItem(position);

		if (deviceMap != null) {
			// Toggles select_ck in the row map between the checked and normal drawable ids and
			// shows the matching image; any value other than the checked id counts as unchecked.
			if (ValueConverter.toInt((deviceMap.get("select_ck"))) == isChecked) {
				((ImageView) v).setImageResource(R.drawable.checkbox_normal);
				deviceMap.put("select_ck", R.drawable.checkbox_normal);
			} else {
				((ImageView) v).setImageResource(R.drawable.checkbox_checked);
				deviceMap.put("select_ck", R.drawable.checkbox_checked);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getSelected() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int isChecked = R.drawable.checkbox_checked;
		// Walks every adapter item, not just visible rows, collecting maps whose select_ck equals
		// the checked drawable id.
		int childCount = listView.getAdapter().getCount();
		for (int i = 0; i < childCount; i++) {
			Map<String, Object> deviceMap = (Map<String, Object>) listView
					.getAdapter().getItem(i);
			if (deviceMap != null) {
				if (ValueConverter.toInt((deviceMap.get("select_ck"))) == isChecked) {
					list.add(deviceMap);
				}
			}
		}
		return list;
	}

	@Override
	public String getViewID() {
		return "40000003";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled scan leaves the list unchanged.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 1:
			// a serial number was scanned
			sn = data.getStringExtra("result");
			// A scan restarts paging and clears resName, so the query methods below use the
			// serial-number filter.
			pageNo = 1;
			pageCount = 10;
			count = 0;
			resName = "";
			listData.clear();
			// "6002" goes to queryOnuDevice and any other type to queryDevice.
			if ("6002".equalsIgnoreCase(deviceType)) {
				queryOnuDevice();
			} else {
				queryDevice();
			}
			// sn is cleared once the request has been built, so the next name search starts
			// without it.
			sn = "";
			break;
		default:
			break;
		}
	}
}
