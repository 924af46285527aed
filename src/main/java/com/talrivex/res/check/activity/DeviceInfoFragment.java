/*
 * Shows and edits one device's information. On view creation it sets up Baidu location, adds a
 * "保存" button to the host activity's title bar, and queries "devicequery" for the device described
 * by the bundle. DeviceInfoQueryCallback receives that reply. Location fixes write latitude and
 * longitude into tagged fields, and activity results copy returned extras into ValueInput views
 * with matching tags. setUserVisibleHint shows the save button only while this fragment is visible
 * to the user.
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
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceInfoFragment extends UIFragment implements LocationCallback {
	/**
	 * Passed to CoverAddrDialogActivity under "addr_info". ArrayList is serializable, which lets
	 * putSerializable accept it.
	 */
	final ArrayList<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
	Map<String, Object> map = new HashMap<String, Object>();
	private Bundle bundle;
	private BaiduLocationHelper myLocation;


	@Override
	public String getViewID() {
		return "40000137";
	}

	/**
	 * 百度定位回调
	 * 
	 * @params latLng- 经纬度; errorMessage - 定位失败提示语，定位成功时为空
	 */
    @Override
	public void OnFinishLocationListener(LatLng latLng, String errorMessage) {
		
		// A blank errorMessage means the fix succeeded and latLng holds the coordinates. Otherwise
		// only the message is shown.
		if (StringUtil.isBlank(errorMessage)) {
			PageBuilder.setValueByTag(getView(),"latitude", latLng.latitude);
			PageBuilder.setValueByTag(getView(),"longitude", latLng.longitude);
		} else {
			Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
	
    // 启动定位
    public void getMyLocation(View view) {
		// Works only after onCreateView has created the helper, and the result comes back through
		// OnFinishLocationListener.
		myLocation.start();
	}
	
	@Override
	protected List<Variable> getVariables() {
		// getBundle must return a bundle here, or the lookup fails.
		List<Variable> list=new ArrayList<Variable>();
		list.add(Variable.createVariable("@type", getBundle().getString("deviceType")));
		return list;
	}


	@Override
	protected boolean hasScroll() {
		return true;
	}

	public void innitData() {
		Bundle bundle = this.getBundle();
		String deviceName = bundle.getString("deviceName");
		String sn = bundle.getString("sn");
		String deviceType = bundle.getString("deviceType");
		String deviceId = bundle.getString("device_id");
		// Asks for the first page of results, with at most 20 rows.
		JsonMap PagInfo = JsonMap.create().put("PageNo", 1).put("PageSize", 20);
		// The body nests as {"DEVICE_INFO_REQ":{Query_Type "1", DEVICE_TYPE, LOCAL_NET_ID,
		// AREA_ID, PagInfo, DEVICE_NAME, SN, DEVICE_ID}}. Bundle keys that are missing are sent as
		// null values.
		JsonMap DEVICE_INFO_REQ = JsonMap.create().put("Query_Type", "1")
				.put("DEVICE_TYPE", deviceType).put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("AREA_ID", SysUser.getAreaId()).put("PagInfo", PagInfo);
		DEVICE_INFO_REQ.put("DEVICE_NAME", deviceName);
		DEVICE_INFO_REQ.put("SN", sn);
		DEVICE_INFO_REQ.put("DEVICE_ID", deviceId);
		JsonMap rootMap = JsonMap.create().put("DEVICE_INFO_REQ",
				DEVICE_INFO_REQ);
		ServiceRequest serviceRequest = new ServiceRequest(JSONObject.parseObject(rootMap.toString()), "rms2MosService","devicequery", new DeviceInfoQueryCallback(
				this), mActivity);
		// Unlike the other save and query requests, progress display is left at ServiceRequest's
		// default here.
		serviceRequest.execute();
	}
	
		private TitleBarView titleBarView;
	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			// The helper is created before the query is sent, so getMyLocation can be used once
			// this method has run.
			myLocation = new BaiduLocationHelper();
			myLocation.setCallback(this);
			// The title bar is looked up in the host activity by id, so that activity's layout
			// must contain it or the next line fails.
			titleBarView=(TitleBarView) getActivity().findViewById(ValueConverter.toInt(40000101));
			titleBarView.setRightTextButton("保存", new DeviceInfoSaveClickListener(this));
			innitData();
			return mBaseLayout;
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Each extra key is used as a view tag. For example, extras {"address": "X"} set the
			// ValueInput tagged "address" to "X". Keys with no matching ValueInput are skipped.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Set<String> keys = extras.keySet();
					for (String k : keys) {
						if (!ValueConverter.isBlank(k)) {
							View v = rootView.findViewWithTag(k);
							if (v != null && v instanceof ValueInput) {
								ValueInput vin = ((ValueInput) v);
								vin.setValue2(extras.get(k));
							}
						}
					}
				}
			}
		}
	/**
	 * 覆盖分区地址
	 * @param v
	 */
	public void onCoverAddr(View v) {
		Intent intent = new Intent(getActivity(),
				CoverAddrDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("addr_info", listData);
		intent.putExtras(bundle);
		startActivity(intent);
		
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before onCreateView the title bar is still null, so visibility hints that arrive earlier
		// are ignored.
		if(titleBarView!=null){
		if(isVisibleToUser){
			titleBarView.setRightTvVisibility(View.VISIBLE);
		}else{
			titleBarView.setRightTvVisibility(View.GONE);
		}
		}
	}

}
