/*
 * Drives a device search list whose rows go into the shared items list shown by a
 * CommonListAdapter. It can search by serial number, by name, by address id, or around the current
 * location. Each new search clears items, resets pageInfo and refreshes the adapter before it
 * sends its request, and the response callbacks then append rows. attachView must run before
 * attachActivity, because attachActivity takes the list view from the view cast in attachView.
 * Tapping a row returns that row's fields to the calling activity as intent extras and finishes
 * it.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.contract.RmsListViewProvider;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.adapter.CommonListAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.LocationPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.RmsListView;

import java.util.Iterator;
import java.util.Map;

public class DeviceSearchPresenter extends ListPage implements
		LocationPresenter {
	private Location location;
	private Context context;
	Activity activity;
	RmsListView listView;
	CommonListAdapter deviceAdapter;
	String subType;
	String unusedTitle;
	String unusedLabel;
	String unusedSort;
	String address;
	int zoom;
	RmsListViewProvider portLabelPresenter;
	/**
	 * Extra names for the picked row's "name" and "id" values; onItemClick can replace them from
	 * the arguments.
	 */
	private String nodeNameKey = "keyNodeName";
	private String valueNodeNameKey = "valueNodeName";

	/**
	 * Staff identity sent as AllDeviceStaffInfoForJson with each generalDeviceQuery request.
	 */
	private JSONObject buildStaffParams() {
		JSONObject staffInfo = new JSONObject();
		staffInfo.put("staffId", SysUser.getStaffId());
		staffInfo.put("localNetId", SysUser.getLocalNetId());
		staffInfo.put("areaId", SysUser.getAreaId());
		staffInfo.put("staffName", SysUser.getName());
		return staffInfo;
	}

	@Override
	public void onItemClick(int position) {
		// A non-blank argument replaces the key, and the field keeps that replacement, so later
		// clicks look up the argument under the new key.
		String nodeName = arguments.getString(nodeNameKey);

		if (!StringUtil.isBlank(nodeName)) {
			nodeNameKey = nodeName;
		}

		String valueName = arguments.getString(valueNodeNameKey);

		if (!StringUtil.isBlank(valueName)) {
			valueNodeNameKey = valueName;
		}

		Map map = items.get(position);
		Intent intent = new Intent();
		if (map != null) {
			Iterator iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String key = ValueConverter
						.toTrimmedString(iterator.next());
				String value = ValueConverter.toTrimmedString(map
						.get(key));
				// Keys compare ignoring case. With the default keys, a row {name: A1, id: 7, sn:
				// X} yields the extras keyNodeName=A1, valueNodeName=7 and sn=X.
				if ("name".equalsIgnoreCase(key)) {
					intent.putExtra(nodeNameKey, value);
				} else if ("id".equalsIgnoreCase(key)) {
					intent.putExtra(valueNodeNameKey, value);
				} else {
					intent.putExtra(key, value);
				}
			}
			// Only a non-null row sets a result and closes the activity; a null row leaves the
			// screen open.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void attachActivity(Activity activity) {
		this.context = activity;
		this.activity = activity;
		// The adapter wraps the shared items list, so callbacks that add to items only need
		// notifyDataSetChanged to show the new rows.
		deviceAdapter = new CommonListAdapter(context, items);
		listView = portLabelPresenter.getListView();
		listView.setAdapter(deviceAdapter);
		pageInfo = new PageInfo(7);
	}

	@Override
	public void onLocationChanged(Location location) {
		// location must be stored before queryRange runs, because queryRange reads its longitude
		// and latitude.
		this.location = location;
		pageInfo.reset();
		items.clear();
		deviceAdapter.notifyDataSetChanged();
		queryRange();
	}

	/**
	 * Replies to generalDeviceQuery go to TreeResultCallback, for both serial-number and name
	 * searches.
	 */
	private void queryDevices(JSONObject params) {
		ServiceRequest request = new ServiceRequest(params, "rms2MosService",
				"generalDeviceQuery", new TreeResultCallback(this), activity);
		request.execute();
	}

	@Override
	public void attachView(BaseView view) {
		// Kept so that attachActivity can fetch the list view from this same view.
		this.portLabelPresenter = (RmsListViewProvider) view;
		super.attachView(view);
	}

	@Override
	public void queryBySn(String sn) {
		pageInfo.reset();
		items.clear();
		deviceAdapter.notifyDataSetChanged();
		// subType is read again from the device_sub_type argument on every call, and the serial
		// number is sent as device.sn.
		subType = arguments.getString("device_sub_type");
		JsonMap device = JsonMap.create()
				.put("subType", subType) // 设备子类型

				.put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());
		JSONObject params = JsonMap
				.create()
				.put("device",
						device.put("sn",
								sn))
				.put("pageInfo",
						JsonMap.create().put("pageNo", pageInfo.nextPage())
								.put("pageSize", pageInfo.getPageSize())
								.put("pageSum", pageInfo.getCount())
								.put("rowCount", pageInfo.getPageCount()))
				.put("AllDeviceStaffInfoForJson", buildStaffParams())
				.toJSONObject();
		queryDevices(params);
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public void detachView() {
		this.context = null;
		this.activity = null;
	}

	private String addressId;

	@Override
	public void searchByName(String name) {
		// The name is kept in addressId, which loadData sends as the device name; queryByAddress
		// sends the same field as addrId.
		this.addressId = name;
		pageInfo.reset();
		items.clear();
		deviceAdapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	public void queryByAddress() {
		// Unlike the generalDeviceQuery requests, this body uses snake_case paging keys and sends
		// no staff block; replies go to SubTypeResultCallback.
		JsonMap params = JsonMap
				.create()
				.put("addrId", addressId)
				.put("operation_type",
						"res_cover_device_list_select")
				.put("page_info",
						JsonMap.create()
								.put("page_size", pageInfo.getPageSize())
								.put("page_no", pageInfo.nextPage()));

		ServiceRequest request = new ServiceRequest(
				JSONObject.parseObject(params.toString()),
				"rms2MosService", "cpnCommonQuery",
				new SubTypeResultCallback(this),
				activity);
		request.execute();
	}

	@Override
	public void searchByAddress(String addressId) {
		this.addressId = addressId;
		pageInfo.reset();
		items.clear();
		deviceAdapter.notifyDataSetChanged();
		queryByAddress();
	}

	@Override
	public void loadData() {
		// Continues paging with the same filters. pageNo comes from pageInfo.nextPage, and the
		// name filter is whatever addressId holds, which is null until a search sets it.
		subType = arguments.getString("device_sub_type");
		JsonMap device = JsonMap.create()
				.put("subType", subType) // 设备子类型

				.put("localNetId", SysUser.getLocalNetId())
				.put("serviceAreaId", SysUser.getAreaId());
		JSONObject params = JsonMap
				.create()
				.put("device",
						device.put("name",
								addressId))
				.put("pageInfo",
						JsonMap.create().put("pageNo", pageInfo.nextPage())
								.put("pageSize", pageInfo.getPageSize())
								.put("pageSum", pageInfo.getCount())
								.put("rowCount", pageInfo.getPageCount()))
				.put("AllDeviceStaffInfoForJson", buildStaffParams())
				.toJSONObject();
		queryDevices(params);
	}

	@Override
	public void queryRange() {
		// Needs a non-null location, which onLocationChanged sets. The request asks for subType
		// "20017" within range "50" of lng/lat, wrapped under MapInfoReq.
		JsonMap mapInfo = JsonMap
				.create()
				.put("type", "4")
				.put("pageInfo",
						JsonMap.create().put("pageSize", pageInfo.getPageSize())
								.put("pageNo", pageInfo.nextPage()))
				// 分页信息对象
				.put("name", "")
				// 名称
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())

				.put("lng", location.getLongitude())
				// 经度
				.put("lat", location.getLatitude())
				// 纬度
				.put("r", "50")
				// 范围
				.put("subType", "20017");// 设备子类型
		JsonMap mapInfoReq = JsonMap.create().put("MapInfoReq", mapInfo);

		ServiceRequest request = new ServiceRequest(mapInfoReq.toJSONObject(),
				"rms2MosService", "queryRangeRes",
				new DeviceRangeCallback(this), activity);
		request.execute();
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	/**
	 * Each fix from LocationTracker runs onLocationChanged, which queries the devices around it.
	 */
	@Override
	public void locate() {
		LocationTracker.getInstance().startLocating(new DeviceSearchLocationCallback(this));
	}

	@Override
	public void stopLocation() {
		// Ends the tracking that locate started.
		LocationTracker.getInstance().stopLocating();
	}

	@Override
	public void setZoom(int level) {
		this.zoom = level;
	}

	@Override
	public void setLabel(String label) {
		this.unusedLabel = label;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setTitle(String title) {
		this.unusedTitle = title;
	}
}
