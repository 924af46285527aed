/*
 * Lets a user look up devices of one chosen type, page by page, and shows the results in a
 * scrolling list. onCreate takes optional extras for the node names and the starting device type.
 * initViews then wires the title bar, search inputs and list to listener classes built with this
 * activity. A search goes through resetList, sets searchType and keyword, and calls queryDevices,
 * which sends a generalDeviceQuery request whose reply goes to DeviceQueryResponseCallback. The
 * list view is registered through setScrollListener, and its complete calls ask for the next page
 * while rowCount exceeds the rows already requested.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

public class DeviceQueryLinkageActivity extends Activity implements OnLoadCompleteListener {

	private TitleBarView titleBar;

	EditSearchView searchView;

	RmsListView listView;

	DeviceQueryAdapter adapter;

	/**
	 * Starts at 0 and is only read within this class, so any update comes from a same-package
	 * class with access to these package-private fields.
	 */
	int pageSum;

	int rowCount;

	QrScanSearchView qrScanView;

	String keyNodeName = "key";

	String valueNodeName = "value";

	String subTypeName = "subtypename";

	String subType = "subtype";

	private String deviceTypeName = "ONU";

	private String deviceType = "6002";

	/**
	 * Number of the last page requested; queryDevices pre-increments it, so the first request
	 * after resetList carries page 1.
	 */
	int pageNo = 0;

	int pageSize = 10;

	final ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	int deviceTypeArrayId = -1;

	/**
	 * Selects the branch in queryDevices: "name" needs a non-blank keyword, "sn" accepts a blank
	 * one, and any other value makes queryDevices send nothing.
	 */
	String searchType = "name";

	String keyword = "";

	private AdapterView.OnItemClickListener itemClickListener = new DeviceQueryItemClickListener(this);

	private View.OnClickListener leftClickListener = new DeviceQueryBackClickListener(this);

	private View.OnClickListener middleClickListener = new DeviceQueryTypeClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_query_linkage_activity);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Extras are optional; each lookup falls back to the field's current value or the
			// literal default when its key is missing.
			keyNodeName = bundle.getString("keyNodeName", keyNodeName);
			valueNodeName = bundle.getString("valueNodeName", valueNodeName);
			deviceTypeName = bundle.getString("deviceTypeName", "ONU");
			deviceType = bundle.getString("deviceType", "6002");
			deviceTypeArrayId = bundle.getInt("deviceTypeArrayId", -1);
		}
		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarView) findViewById(R.id.device_query_activity_title);
		titleBar.setTitleText(deviceTypeName);

		titleBar.setLeftBtnClickListener(leftClickListener);

		titleBar.setTitleMiddleButtonClickable(true);
		titleBar.setTitleDownArrowVisibility(View.VISIBLE);
		titleBar.setMiddleBtnClickListener(middleClickListener);
		titleBar.setTitleRightButtonVisibility(View.GONE);

		searchView = (EditSearchView) findViewById(R.id.device_search);
		searchView.setOnClickListener(new DeviceQuerySearchClickListener(this));
		qrScanView = (QrScanSearchView) findViewById(R.id.qr_scan_search_view);
		qrScanView.setOnScanClickListener(new DeviceQueryScanClickListener(this));
		qrScanView.setOnSearchClickListener(new DeviceQueryTextSearchListener(this));
		listView = (RmsListView) findViewById(R.id.device_list);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new DeviceQueryAdapter(this, dataList);

		listView.setAdapter(adapter);
		listView.setScrollListener(this);
		// Only one of the two search inputs is made visible: the scan-capable one for province
		// code "SX", the plain search box otherwise.
		if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			qrScanView.setVisibility(View.VISIBLE);
		} else {
			searchView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns to a fresh search by resetting the page counter to 0 and clearing rows and keyword.
	 * The adapter refresh is skipped if this runs before initViews has created the adapter.
	 */
	final void resetList() {
		pageNo = 0;
		dataList.clear();
		keyword = "";
		if (adapter != null) {
			adapter.notifyDataSetInvalidated();
		}
	}

	final void queryDevices() {
		// Device filter: the current deviceType plus the logged-in user's local net and service
		// area from SysUser.
		JsonMap deviceMap = JsonMap.create().put("subType", deviceType).put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());
		if ("name".equalsIgnoreCase(searchType)) {
			// A blank name search stops with a toast before pageNo is incremented, so no page is
			// used up.
			if (StringUtil.isBlank(keyword)) {
				AlertDialog.makeToast(this, MsgType.INFO, "关键字为空！").show();
				return;
			}
			deviceMap.put("name", keyword);
		} else if ("sn".equalsIgnoreCase(searchType)) {
			// A blank serial number is not an error; the query is then sent without an sn filter.
			if (!StringUtil.isBlank(keyword)) {
				deviceMap.put("sn", keyword);
			}
		} else {
			return;
		}

		// ++pageNo advances the shared counter before the request goes out; after resetList it
		// sends 1, and the next call from complete sends 2.
		JsonMap jsonMap = JsonMap
				.create()
				.put("device", deviceMap)
				.put("pageInfo",
						JsonMap.create().put("pageNo", ++pageNo).put("pageSize", pageSize).put("pageSum", pageSum)
								.put("rowCount", rowCount))
				.put("AllDeviceStaffInfoForJson", buildStaffInfo());

		// The reply is handed to a DeviceQueryResponseCallback built with this activity.
		ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService",
				"generalDeviceQuery", new DeviceQueryResponseCallback(this), this);
		sr.execute();
	}

	private JSONObject buildStaffInfo() {
		JSONObject json = new JSONObject();
		json.put("staffId", SysUser.getStaffId());
		json.put("localNetId", SysUser.getLocalNetId());
		json.put("areaId", SysUser.getAreaId());
		json.put("staffName", SysUser.getName());
		return json;
	}

	@Override
	public void complete(int what, Object obj) {
		// Fetches another page only while rows remain. With pageSize 10 and rowCount 25, pageNo 1
		// and 2 give 25 > 10 and 25 > 20, so it queries again; pageNo 3 gives 25 > 30, which is
		// false, and paging stops.
		if (rowCount > pageNo * pageSize) {
			queryDevices();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null)
			return;
		switch (requestCode) {
		case 579:
			// a device type was chosen
			deviceTypeName = data.getStringExtra("key");
			titleBar.setTitleText(deviceTypeName);
			// The chosen type's value is trimmed while the title shows its key; the list is not
			// re-queried here, so the new type applies from the next search.
			deviceType = ValueConverter.toTrimmedString(data.getStringExtra("value"));
			break;
		case 1:
			// a serial number was scanned
			resetList();
			searchType = "sn";
			// keyword is set only after resetList, which blanks it; the scanned text then drives
			// an sn search from page 1.
			keyword = data.getStringExtra("result");
			queryDevices();
			break;
		default:
			break;
		}
	}
}
