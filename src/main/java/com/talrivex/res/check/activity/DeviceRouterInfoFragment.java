/*
 * Loads the route segments for one device connection. onCreateView reads the operation type,
 * connection id, device id and device type from the hosting activity's intent and finds the list
 * view by a numeric id. initParams then sends a findDeviceRouteSeg request, whose reply is handled
 * by RouterInfoResponseListener. The connection kind of the device type decides which
 * adevicecontype code, if any, is sent.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceRouterInfoFragment extends UIFragment {
	
	AbsListView listView;
	final List<Map<String, Object>> segLst = new ArrayList<Map<String,Object>>();
	private String mDeviceType = "", mResourceId = "", mDeviceId = "";
	private String mOperationType = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		//获取操作类型
  		final Bundle bundle = getActivity().getIntent().getExtras();
  		// Extras come from the activity's intent, not the fragment's arguments. With no extras all
  		// four fields stay empty strings; with extras, absent keys other than type become null.
  		if (bundle != null) {
  			mOperationType = bundle.getString("operationType");
  			mResourceId = bundle.getString("connector_id");
  			mDeviceId = bundle.getString("deviceId");
  			mDeviceType = bundle.getString("type", "");
		}
  		
  		listView = (ListView)rootView.findViewById(ValueConverter.toInt("40001981"));//获取通用ListView组件ID
		
		initParams();
		
		return mBaseLayout;
	}

	@Override
	public String getViewID() {
		return "40001814";//获取Fragment的绑定配置界面
	}

	@Override
	protected boolean hasScroll() {
		return true;
	}

	private void initParams() {
		JsonMap reqData = JsonMap.create();
		
		reqData.put("localnetid", SysUser.getLocalNetId());
		reqData.put("serviceareaid", SysUser.getAreaId());
		reqData.put("adeviceconnid", mResourceId);
		
		//资源类型
		if ("port".equalsIgnoreCase(DeviceTypeUtil.getConnectionKind(mDeviceType))) {
			// DeviceTypeUtil maps the device type to a connection kind. "port" sends "1" and
			// "conn" sends "2", compared ignoring case, and any other kind leaves adevicecontype
			// out of the request.
			reqData.put("adevicecontype", "1");
		} else if ("conn".equalsIgnoreCase(DeviceTypeUtil.getConnectionKind(mDeviceType))) {
			reqData.put("adevicecontype", "2");
		}
		//查询出路由信息
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(reqData.toString()),
				"rms2MosService", "findDeviceRouteSeg", new RouterInfoResponseListener(this), getActivity());
		request.execute(); //调用接口
	}
}
