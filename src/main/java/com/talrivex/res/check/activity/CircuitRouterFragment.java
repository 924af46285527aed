/*
 * Shows the route segments of one circuit. onCreateView lets UIFragment build the base layout,
 * reads the operation type and circuit id from getBundle, finds the list view by a numeric id
 * parsed from a string, and then sends a findDeviceRouteSeg request whose response goes to
 * CircuitListCallback with this fragment.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据id查询路由
 */
public class CircuitRouterFragment extends UIFragment {
	/** 数据 */
	final List<Map<String, Object>> segLst = new ArrayList<Map<String, Object>>();
	AbsListView listView;// 数据显示类
	// 从外面传入的值
	private String mCircuitId = "";// 传入参数<<传入电路ID>
	private String mOperationType = "";// 传入参数<传入操作类型>
	private View rootView;

	/**
	 * 
	 * @called 传入参数<查询分段信息>
	 */
	private final void initParams() {
		// The request carries the user's local net and service area ids, segment type "circuit"
		// and the circuit id, all numeric fields converted to int.
		JsonMap json = JsonMap.create();
		json.put("localnetid", ValueConverter.toInt(SysUser.getLocalNetId()));
		json.put("serviceareaid", ValueConverter.toInt(SysUser.getAreaId()));
		json.put("segtype", "circuit");
		json.put("segid", ValueConverter.toInt(mCircuitId));
		ServiceRequest asyncHttp = new ServiceRequest(JSONObject.parseObject(json
				.toString()), "rms2MosService", "findDeviceRouteSeg",
				new CircuitListCallback(this), getActivity());
		asyncHttp.execute();

	}

	@Override
	public String getViewID() {
		return "40001814";
	}

	/**
	 * 
	 * @called 控制是否禁止拉动
	 */
	@Override
	protected boolean hasScroll() {
		return true;
	}

	/**
	 * 
	 * @called 1.生成布局结构2.获取路由信息关联3.调用查找方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// *****************生成布局信息*****************

		super.onCreateView(inflater, container, savedInstanceState);
		rootView = mBaseLayout;

		Bundle bundle = getBundle();
		// Without a bundle both values stay "".
		if (bundle != null) {
			mOperationType = bundle.getString("operationType");
			mCircuitId = bundle.getString("circuitId");
		}

		// 获取路由监听
		listView = (ListView) rootView.findViewById(ValueConverter.toInt("40001981"));
		initParams();
		return mBaseLayout;
	}

}
