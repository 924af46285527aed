/*
 * Shows a two-list picker of device resource types. The left list holds categories, the right list
 * holds the types within a category, and deviceByType opens the screen that matches the type at a
 * given right-list position. For province TJ the categories come from the user's menus; otherwise
 * they come from a deviceTypeQuery service call. Subtypes come from the same service with the
 * category id as the column name. The two lists are package-visible fields, and onStart refreshes
 * both adapters when they hold rows.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资源类型
 */
public class DeviceTypeActivity extends BaseActivity {
	
	/**
	 * Rows are maps keyed at least by id and name; deviceByType also reads tStsDeviceType from
	 * right-list rows.
	 */
	final ArrayList<HashMap<String, String>> mRightDataLst = new ArrayList<HashMap<String, String>>();
	final ArrayList<HashMap<String, String>> mLeftDataLst = new ArrayList<HashMap<String, String>>();
	private ListView mLeftListView;
	private String data = null;

	public String getViewID() {
		return "40000010";
	}
	
	DeviceTypeRightAdapter rightListAdapter;
	DeviceTypeLeftAdapter leftListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Province NM is sent to the OBD screen, and this activity is finished.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			//跳转到OBD界面
			Intent intent = new Intent(OBDDilatationActivity.class.getName());
			startActivity(intent);
			finish();
		}
		
		setContentView(R.layout.device_type_activity);
		
		TitleBarView titleView = (TitleBarView)findViewById(R.id.device_type_title);
		titleView.setTitleText("资源类型");
		titleView.setLeftBtnClickListener(new DeviceTypeBackListener(this));
		
		mLeftListView = (ListView)findViewById(R.id.lv_device_type_left);
		
		ListView rightListView = (ListView)findViewById(R.id.device_type_right_lv);
		rightListAdapter = new DeviceTypeRightAdapter(this);
		rightListView.setAdapter(rightListAdapter);
		rightListView.setOnItemClickListener(new DeviceTypeItemClickListener(this));
		
		//设置左边列表adapter
		leftListAdapter = new DeviceTypeLeftAdapter(this);
		// Single-choice mode keeps one category highlighted.
		mLeftListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mLeftListView.setAdapter(leftListAdapter);
		mLeftListView.setOnItemClickListener(new LeftTypeItemClickListener(this));
		
		// TJ builds its categories from the user's menus; every other province asks the service.
		if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
			queryDeviceType4TJ();
		} else {
			queryDeviceType();
		}
	}
	
	public void deviceByType(int position) {
		// The id decides the target screen; tStsDeviceType is passed only to the device list.
		String id = StringUtil.asString(mRightDataLst.get(position).get("id"));
		String tStsType = StringUtil.asString(mRightDataLst.get(position).get("tStsDeviceType"));
		
		Bundle bundleParams = new Bundle();
		// These two ids are tested first, so they open DeviceQueryActivity even if ServiceCodes
		// would also classify them; operationType comes from DeviceTypeUtil.getDeviceTypeName for
		// the id.
		if ("30005".equalsIgnoreCase(id) || "140831".equalsIgnoreCase(id)) {
			Intent intent = new Intent(DeviceQueryActivity.class.getName());
			bundleParams.putString("deviceType", mRightDataLst.get(position).get("id").toString());
			bundleParams.putString("titleName", mRightDataLst.get(position).get("name").toString());
			bundleParams.putString("operationType", DeviceTypeUtil.getDeviceTypeName(mRightDataLst.get(position).get("id").toString()));
			intent.putExtras(bundleParams);
			startActivity(intent);
		} else if (ServiceCodes.isBroadbandServiceCode(id)) {
			//设备列表界面
			Intent intent2 = new Intent(DeviceListActivity.class.getName());
			// Broadband service codes open the device list, with the type id as subType.
			bundleParams.putString("subType", id);
			bundleParams.putString("tStsDeviceType", tStsType);
			bundleParams.putString("title", mRightDataLst.get(position).get("name").toString());
			intent2.putExtras(bundleParams);
			startActivity(intent2);
		} else if (ServiceCodes.isLeasedLineCode(id)) {
			//电路列表界面
			Intent intent = new Intent(CircuitListManagerActivity.class.getName());
			// Leased-line codes open the circuit list, with the type id as subType.
			bundleParams.putString("subType", id);
			bundleParams.putString("title", mRightDataLst.get(position).get("name").toString());
			intent.putExtras(bundleParams);
			startActivity(intent);
		} else {
			// Any other id opens DeviceCheckActivity with the same three extras as the query
			// screen, started by explicit class rather than by action name.
			Intent intent = new Intent(this, DeviceCheckActivity.class);
			bundleParams.putString("deviceType", mRightDataLst.get(position).get("id").toString());
			bundleParams.putString("titleName", mRightDataLst.get(position).get("name").toString());
			bundleParams.putString("operationType", DeviceTypeUtil.getDeviceTypeName(mRightDataLst.get(position).get("id").toString()));
			intent.putExtras(bundleParams);
			
			startActivity(intent);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(data != null)
			outState.putString("data", data);
	}

	/**
	 * 获取设备类型
	 */
	public void queryDeviceType() {
		JsonMap params = JsonMap.create();
		// The request nests DeviceTypeReq with table DEVICE and column TYPE; queryDeviceSubType
		// sends the same shape with a category id as the column name.
		JsonMap deviceTypeReq = JsonMap.create();
		//设备类型
		deviceTypeReq.put("tableName", "DEVICE");
		deviceTypeReq.put("columnName", "TYPE");
		
		params.put("DeviceTypeReq", deviceTypeReq);
		
		ServiceRequest request = new ServiceRequest(
				params.toJSONObject(), "rmsmService", "deviceTypeQuery",
				new DeviceTypeLoadListener(this), this);
		request.execute();// 调用接口
	}
	
	/**
	 * 获取设备子类型
	 */
	public void queryDeviceSubType(String columnName) {
		JsonMap params = JsonMap.create();
		JsonMap deviceTypeReq = JsonMap.create();
		//设备类型
		deviceTypeReq.put("tableName", "DEVICE");
		deviceTypeReq.put("columnName", columnName);
		
		params.put("DeviceTypeReq", deviceTypeReq);
		
		// The column name is handed to DeviceSubTypeLoadListener along with this activity.
		ServiceRequest request = new ServiceRequest(
				params.toJSONObject(), "rmsmService", "deviceTypeQuery",
				new DeviceSubTypeLoadListener(this, columnName), this);
		request.execute();// 调用接口
	}
	
	/**
	 * 天津设备资源类型，只显示有权限的menu
	 */
	public void queryDeviceType4TJ() {
		ArrayList<MenuEntry> menus = SysUser.getSubMenus(SysUser.getMenuName(MosApp.getInstance().getSessionKey()));
		// The null check sits in the loop condition, so null menus leave the left list empty and
		// no subtype query runs.
		for (int i = 0; menus != null && i < menus.size(); i++) {
			HashMap<String, String> data = new HashMap<String, String>();
			MenuEntry item = menus.get(i);
			data.put("id", item.menuCode);
			data.put("name", item.menuName);
			mLeftDataLst.add(data);
		}
		leftListAdapter.notifyDataSetChanged();
		// The first category is preselected: its id is sent as the subtype column and stored as
		// the session key, e.g. a first menu code "X" sends columnName "X".
		if (mLeftDataLst.size() > 0) {
			queryDeviceSubType(mLeftDataLst.get(0).get("id"));
			//设置默认选中的sessionKey
			MosApp.getInstance().setSessionKey(mLeftDataLst.get(0).get("id"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// 左侧列表数据更新
		if (mLeftDataLst != null && leftListAdapter != null && mLeftDataLst.size() > 0) {
			// Each adapter is refreshed only when its list already holds rows.
			leftListAdapter.notifyDataSetChanged();
		}

		// 右侧列表数据更新
		if (mRightDataLst != null && rightListAdapter != null && mRightDataLst.size() > 0) {
			rightListAdapter.notifyDataSetChanged();
		}
	}
}
