/*
 * Runs a single-device screen: it loads the device named by the deviceId argument, shows its
 * connectors and ports, and sends label actions, position saves and new-order launches. Requests
 * go through ServiceRequest, and separate callbacks write back into this presenter's
 * package-private fields. ResourceQueryCallback fills params, rating, deviceName, barCode and
 * location, and PortAndConnQueryCallback fills the port lists. barCode decides whether labeling or
 * unlabeling is allowed, and rating picks the type codes sent with the request.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.LocationView;
import com.talrivex.ui.ResettableView;
import com.talrivex.ui.activity.AddUpdateOrder4SXFragmentActivity;
import com.talrivex.ui.adapter.DeviceInfoAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PortLabelPresenter extends ListPage implements LocationView {
	ResettableView presenter;
	Activity activity;
	private String deviceId;
	private String operationType;
	String rating;
	String deviceName;
	String nodeName;
	String oddId;
	private Fragment fragment;
	/**
	 * Backs the DeviceInfoAdapter through setAdapter and holds both connector and port rows.
	 */
	ArrayList<HashMap<String, Object>> connectorList = new ArrayList<HashMap<String, Object>>();// 端口集合
	// 占用端口列表
	ArrayList<HashMap<String, Object>> usedPortList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Holds free connectors only; it and usedPortList feed the counts after the port query.
	 */
	ArrayList<HashMap<String, Object>> freePortList = new ArrayList<HashMap<String, Object>>();
	DeviceSelectListener listener = null;
	String barCode;// 资源标签条码
	/**
	 * Starts at 0,0, so isReady stays false until a load or a position save writes coordinates.
	 */
	Location location = new Location(LocationManager.GPS_PROVIDER);

	@Override
	public void showPage(int adapterRowViewId) {
		// Labeling is offered only when the device has no barcode; otherwise the user is told to
		// remove the old label first.
		if (StringUtil.isBlank(barCode)) {
			Intent intent = new Intent("com.talrivex.ui.activity.MarkActivity");
			intent.putExtra("action", "lineArrange");
			// rating "1" sends type "1" with oddLevelLine "6", and rating "2" sends type "2" with
			// "7". Any other rating starts the activity with only the action extra.
			if ("1".equalsIgnoreCase(rating)) {
				intent.putExtra("showType", 80);
				intent.putExtra("type", "1");
				intent.putExtra("deviceName", deviceName);
				intent.putExtra("deviceId", deviceId);
				intent.putExtra("oddLevelLine", "6");
			} else if ("2".equalsIgnoreCase(rating)) {
				intent.putExtra("showType", 80);
				intent.putExtra("type", "2");
				intent.putExtra("deviceName", deviceName);
				intent.putExtra("deviceId", deviceId);
				intent.putExtra("oddLevelLine", "7");
			}
			// Request code 999 is what onActivityResult matches in order to reload the device.
			fragment.startActivityForResult(intent, 999);
		} else {
			viewController.showAlertDialog("请先进行拆标，再进行签标操作！");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on any result code, then shows the returned label text when data is present.
		if (999 == requestCode) {
			items.clear();
			loadData();
			if (!StringUtil.isNull(data)) {
				String label = data.getStringExtra("label");
				viewController.showAlertDialog(label);
			}
		}
	}

	@Override
	public void attachActivity(Activity activity) {
	}

	@Override
	public void onAttachContext(Context context) {
	}

	@Override
	public void attachFragment(Fragment fragment) {
		// The activity is taken from the fragment here, and attachActivity is empty, so requests
		// and toasts depend on this call.
		this.activity = fragment.getActivity();
		this.fragment = fragment;
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
		((DeviceInfoAdapter) adapter).setItems(connectorList);
	}

	@Override
	public void selectItem(DeviceSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	// 资源标签操作
	@Override
	public void setProgress(int pos) {
		// Unlabeling needs an existing barcode. deviceType maps rating "1" to "6" and "2" to "7",
		// and stays empty for any other rating.
		if (StringUtil.isBlank(barCode)) {
			viewController.showAlertDialog("当前设备没有打标，请先进行打标操作再进行拆标！");
		} else {
			String deviceType = "";// 设备类型
			if ("1".equalsIgnoreCase(rating))
				deviceType = "6";
			else if ("2".equalsIgnoreCase(rating))
				deviceType = "7";
			JsonMap portBarCode = JsonMap.create().put("deviceId", deviceId)
					.put("deviceType", deviceType).put("barCode", barCode)
					.put("actionType", "5")
					.put("staffId", SysUser.getStaffId())
					.put("staffName", SysUser.getLoginName())
					.put("localNetId", SysUser.getLocalNetId())
					.put("areaId", SysUser.getAreaId());
			JsonMap params = JsonMap.create().put("portBarCode", portBarCode);
			ServiceRequest request = new ServiceRequest(params.toJSONObject(),
					"rms652MosService", "updateDzCheckResult",
					new UnlabelResultCallback(
							PortLabelPresenter.this), activity);
			request.execute();
		}
	}

	@Override
	public void reset() {
		// Starts the order form by action name, with this device prefilled and action "add".
		Intent intent = new Intent(AddUpdateOrder4SXFragmentActivity.class
				.getName());
		intent.putExtra("deviceName", deviceName);
		intent.putExtra("deviceId", deviceId);
		intent.putExtra("applicantNbr", SysUser.getLoginName());
		intent.putExtra("applicantName", SysUser.getName());
		intent.putExtra("action", "add");
		fragment.startActivity(intent);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		presenter = (ResettableView) view;
		// params stays empty until ResourceQueryCallback fills it, so the load and the port query
		// run on the first attach only.
		if (params.isEmpty()) {
			deviceId = arguments.getString("deviceId", "");
			operationType = arguments.getString("operation_type", "");
			nodeName = arguments.getString("nodeName", "");
			loadData();// 加载当前资源信息
			// Provinces HB, HB_GK and HB_YX skip the port query. Elsewhere the three lists are
			// cleared first, so the counts do not add to earlier rows.
			if (!"HB".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					&& !"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
				// 查询设备端口信息
				connectorList.clear();
				usedPortList.clear();
				freePortList.clear();
				queryPortConnections();
			}
		}
	}

	@Override
	public boolean isReady() {
		// Both coordinates must be strictly positive. A negative latitude or longitude, or the 0,0
		// left by loadData's reset, reports not ready.
		return location != null && location.getLatitude() > 0
				&& location.getLongitude() > 0;
	}

	@Override
	public void loadData() {
		if (StringUtil.isBlank(deviceId))
			Toast.makeText(activity, "没有设备Id！", Toast.LENGTH_SHORT).show();
		else {
			// Zeroes the coordinates, so isReady stays false until ResourceQueryCallback writes
			// the loaded lat and lng.
			location.reset();
			// Always asks for page 1 with a page size of 10.
			JsonMap params = JsonMap
					.create()
					.put("id", deviceId)
					.put("operation_type", operationType)
					.put("page_info",
							JsonMap.create().put("page_size", 10)
									.put("page_no", 1));
			ServiceRequest request = new ServiceRequest(
					JSONObject.parseObject(params.toString()),
					"rms652MosService", "asgnResInterface",
					new ResourceQueryCallback(this), activity);
			request.execute();
		}
	}

	@Override
	public void setLocation(Double lng, Double lat) {
		// Saves the position as resource type 4; location changes only when PositionSaveCallback
		// sees resultKey "0".
		JsonMap params = new JsonMap()
				.create()
				.put("resId", deviceId)
				// 资源编码
				.put("resType", 4)
				// 资源类型
				.put("longitude",
						lng)
				// 资源所在经度
				.put("latitude",
						lat)
				// 资源所在纬度
				.put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());

		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(params.toString()),
				"rms652MosService", "devicePositionSave",
				new PositionSaveCallback(this, lat, lng),
				activity);
		request.execute();
	}

	@Override
	public Msg getMsg() {
		return null;
	}
	
	/**
	 * 设备端口查询
	 */
	public void queryPortConnections()
	{
		JsonMap deviceParam = JsonMap.create().put("DEVICE_ID", deviceId);
		JsonMap portConnReq = JsonMap.create().put("PORT_CONN_REQ",
				deviceParam);
		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(portConnReq.toString()),
				"rms2MosService", "portAndConnQuery",
				new PortAndConnQueryCallback(this),
				this.activity);
		request.setShowLoading(false);
		request.execute();
	}

}
