/*
 * Shows an existing device's details for editing inside a UIFragment. onCreateView reads the
 * operation type and device_id from the fragment's bundle, derives the select, update and list
 * operation names from them, and calls queryStationInfo, whose reply goes to
 * ResInfoAddResponseListener. The footer's save button is registered with
 * DeviceResInfoAddSaveListener. saveDeviceInfo sends the form values with the update operation and
 * the device id, and its reply goes to ResInfoModifyResponseListener. Room (code 36) and work-area
 * (code 100) picker results are copied into the page, and the location helper fills latitude and
 * longitude.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.PageFooterBar;

import java.util.ArrayList;
import java.util.List;

public class DeviceResInfoAddFragment extends UIFragment implements LocationCallback {
	
	DeviceFormHelper mDeviceResInfo;
	
	private BaiduLocationHelper myLocation;
	
	/**
	 * operation_type is set once from the bundle; deviceId identifies the device in both the query
	 * and the update.
	 */
	private String operation_type, deviceId, deviceType;
	/**
	 * These hold only suffixes until onCreateView prefixes them with the operation type.
	 */
	private String update_operation_type = "_update";
	private String select_operation_type = "_select";
	String select_operation_list = "_list";
	
	/**
	 * 保存设备详细信息
	 */
	void saveDeviceInfo() {
		// The update is addressed by the device id read from the bundle in onCreateView; a null
		// result from fillParams sends nothing.
		JsonMap params = JsonMap.create();
		//设置操作类型
		params.put("operation_type", update_operation_type);
		params.put("id", deviceId);
		
		params = mDeviceResInfo.fillParams(params);
		if (params != null) {
			params.put("local_net_id", SysUser.getLocalNetId()); //本地网ID
			params.put("service_area_id", SysUser.getAreaId()); //地市ID
			// The reply goes to ResInfoModifyResponseListener, which holds this fragment.
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(params.toString()),
					"rms2MosService", "asgnResInterface",
					new ResInfoModifyResponseListener(this), getActivity());
			request.execute();// 调用接口
		}
	}
	
	@Override
	public void OnFinishLocationListener(LatLng point, String msg) {
		// A blank message means success, and the coordinates go into the fields tagged latitude
		// and longitude; any other message is toasted.
		if (StringUtil.isBlank(msg)) {//定位成功
			PageBuilder.setValueByTag(rootView, "latitude", point.latitude);
			PageBuilder.setValueByTag(rootView, "longitude", point.longitude);
		} else {
			Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重新获取经纬度
	 */
	public void getMyLocation (View view) {
		//重新获取定位
		myLocation.start();
	}
	
	@Override
	protected List<Variable> getVariables() {
		//获取操作类型
		Bundle bundle = getBundle();
		//组织变量信息
		List<Variable> variables = new ArrayList<Variable>();
		deviceType = bundle.getString("deviceType");
		// The @type variable is added only for a non-blank device type; otherwise the page is
		// generated without it.
		if (!StringUtil.isBlank(deviceType)) {
			variables.add(Variable.createVariable("@type", deviceType));
		}
		
		return variables;
	}

	@Override
	public String getViewID() {
		return "40001867";
	}

	@Override
	protected boolean hasScroll() {
		// Turns on UIFragment's scroll option for this page.
		return true;
	}
	
	@Override
	protected View initFootView() {
		// The footer's single button starts the save through DeviceResInfoAddSaveListener.
		PageFooterBar bar = new PageFooterBar(getActivity());
		bar.addButton("保存", new DeviceResInfoAddSaveListener(this));
		return bar;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			// Every returned extra, including keyNodeName and valueNodeName themselves, is written
			// to the field with the matching name.
			setContentValue(bundle, rootView);
		}
	}

	/**
	 * 把返回的全部参数写入界面
	 */
	private void setContentValue(Bundle bundle, View rootView) {
		for (String name : bundle.keySet()) {
			PageBuilder.setValueByName(rootView, name, bundle.getString(name));
		}
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		//自动获取经纬度
	    myLocation = new BaiduLocationHelper();
	    // The location helper reports to this fragment; getMyLocation calls start() on it.
	    myLocation.setCallback(this);
	    
	    //初始化
		mDeviceResInfo = new DeviceFormHelper(getActivity());
		
		//获取传递过来的参数信息
  		final Bundle bundle = getBundle();
		if (bundle != null) {
			// The blank check makes the prefixing run once. With operationType "dev" the names
			// become "dev_list", "dev_select" and "dev_update", and a second onCreateView does not
			// turn them into "dev_dev_select".
			if (StringUtil.isBlank(operation_type)) {
				operation_type = bundle.getString("operationType");
				select_operation_list = operation_type + select_operation_list;
				select_operation_type = operation_type + select_operation_type;
				update_operation_type = operation_type + update_operation_type;
			}
			// deviceId must be set and the names prefixed before queryStationInfo runs, because
			// the query sends both.
			deviceId = bundle.getString("device_id");
			//查询该ID的设备信息
			queryStationInfo();
		} else {
			AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "获取设备ID失败！").show();
			// Without a bundle no view is returned and no query is made.
			return null;
		}
		
		return mBaseLayout;
	}

	/**
	 * 选择机房
	 */
	public void onRoomClick(View view) {
		// The same station-first rule and request code 36 apply as in DeviceResInfoActivity.
		TextView4C stationView = (TextView4C)rootView.findViewWithTag("station_id");
		
		String stationId = stationView.getText().toString();
		if (StringUtil.isBlank(stationId)) {
			Toast.makeText(getActivity(), "请先选择所属局站！", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
			intent.putExtra("select", "room");
			intent.putExtra("title", "机房选择");
			intent.putExtra("resultCode", 36);
			intent.putExtra("id", stationId);
			intent.putExtra("jz_id", stationId);
			intent.putExtra("keyNodeName", "room_name");
			intent.putExtra("valueNodeName", "room_id");
			intent.putExtra("operationType", "tejf_select");
			startActivityForResult(intent, 36);
		}
	}
	
	/**
	 * 选择工作区域
	 */
	public void onWorkAreaClick(View view) {
		// Request code 100; the chosen entry arrives in onActivityResult above.
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", 100);
		bundle.putInt("arrayId", R.array.device_work);
		bundle.putString("titleName", "工作区域编码");
		bundle.putString("keyNodeName", "work_area_name");
		bundle.putString("valueNodeName", "work_area_id");
		Intent intent = new Intent(getActivity(),  DialogResInfo.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	}
	
	/**
	 * 查询设备信息
	 */
	public void queryStationInfo() {
		JsonMap params = JsonMap.create();
		params.put("local_net_id", SysUser.getLocalNetId()); //本地网ID
		params.put("service_area_id", SysUser.getAreaId()); //地市ID
		//设置操作类型
		params.put("operation_type", select_operation_type);
		params.put("id", deviceId);
		
		// Sends the prefixed select operation with the device id; the reply goes to
		// ResInfoAddResponseListener.
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(params.toString()),
				"rms2MosService", "asgnResInterface", new ResInfoAddResponseListener(this),
				getActivity());
		request.execute(); //调用接口
	}
}
