/*
 * Loads the details of one service order from the business service and hands them to the detail
 * fragments. onCreate takes the order number from the "sonbr" extra and sends four requests one
 * after another: customer, geographic address, access way and network resource. All four use the
 * same fixed local network, area and paging, and differ only in operation_type and callback. Each
 * callback receives this activity, which exposes the four result maps through getters.
 * setPageDatas then pushes each map into the matching fragment if one is present.
 */
package com.talrivex.res.asgn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class ResDetailActivity extends UIFragmentActivity {
	private Integer count;
	private String soNbr;// 用来查询资源详情信息的nbr值
	/**
	 * Sent as strings in page_info of every query. Nothing here changes them, so every request
	 * asks for page "1" with "10" rows.
	 */
	private Integer pageNo = 1;
	private Integer pageSize = 10;

	/**
	 * One result map per query. setPageDatas decides which fragment each map goes to; geoInfoMap
	 * goes to RelationCabinetFragment.
	 */
	HashMap<String, Object> customInfoMap = new HashMap<String, Object>();
	HashMap<String, Object> accessWayInfoMap = new HashMap<String, Object>();
	HashMap<String, Object> netSourceInfoMap = new HashMap<String, Object>();
	HashMap<String, Object> geoInfoMap = new HashMap<String, Object>();

	private void queryAccessWayInfo() {
		// 接入方式查询
		JsonMap requestBody = JsonMap.create();
		requestBody.put("operation_type", "idc_access_way_query");
		requestBody.put("local_net_id", "810");// 本地网
		requestBody.put("area_id", "810006");// 本地区
		requestBody.put("soNbr", soNbr);

		JsonMap page_info = JsonMap.create().put("page_size",
				StringUtil.valueOf(pageSize));
		page_info.put("page_no", StringUtil.valueOf(pageNo));

		requestBody.put("page_info", page_info);

		// The JsonMap is serialized and reparsed, so ServiceRequest receives a fastjson
		// JSONObject. The service and method names are identical for all four queries.
		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(requestBody.toString()),
				"rms90Business2MosService", "asgnResInterface",
				new ResDetailAccessWayQueryCallback(this), this);
		serviceRequest.send();
	}

	private void queryCustInfo() {
		// 客户信息查询
		JsonMap requestBody = JsonMap.create();
		requestBody.put("operation_type", "idc_sonbr_query");
		requestBody.put("local_net_id", "810");// 本地网
		requestBody.put("area_id", "810006");// 本地区
		requestBody.put("soNbr", soNbr);

		JsonMap page_info = JsonMap.create().put("page_size",
				StringUtil.valueOf(pageSize));
		page_info.put("page_no", StringUtil.valueOf(pageNo));

		requestBody.put("page_info", page_info);

		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(requestBody.toString()),
				"rms90Business2MosService", "asgnResInterface",
				new SonbrQueryCallback(this), this);
		serviceRequest.send();
	}

	private void queryGeoInfo() {
		// 网络资源地址信息查询
		JsonMap requestBody = JsonMap.create();
		requestBody.put("operation_type", "idc_geo_query");
		requestBody.put("local_net_id", "810");// 本地网
		requestBody.put("area_id", "810006");// 本地区
		requestBody.put("soNbr", soNbr);

		JsonMap page_info = JsonMap.create().put("page_size",
				StringUtil.valueOf(pageSize));
		page_info.put("page_no", StringUtil.valueOf(pageNo));

		requestBody.put("page_info", page_info);

		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(requestBody.toString()),
				"rms90Business2MosService", "asgnResInterface",
				new GeoQueryCallback(this), this);
		serviceRequest.send();
	}

	private void queryNetSourceInfo() {
		// 网络资源查询
		JsonMap requestBody = JsonMap.create();
		requestBody.put("operation_type", "idc_net_resource_query");
		requestBody.put("local_net_id", "810");// 本地网
		requestBody.put("area_id", "810006");// 本地区
		requestBody.put("soNbr", soNbr);

		JsonMap page_info = JsonMap.create().put("page_size",
				StringUtil.valueOf(pageSize));
		page_info.put("page_no", StringUtil.valueOf(pageNo));

		requestBody.put("page_info", page_info);

		ServiceRequest serviceRequest = new ServiceRequest(
				JSONObject.parseObject(requestBody.toString()),
				"rms90Business2MosService", "asgnResInterface",
				new NetResourceQueryCallback(this), this);
		serviceRequest.send();
	}

	/**
	 * 加载完所有的数据之后开始为多个Fragment赋值
	 */
	final void setPageDatas() {
		// Each fragment is found by its type among those the manager currently holds. If several
		// share a type, the last one in the list wins. A type with no fragment gets no refresh.
		CustomInfoFragment customInfoFragment = null;
		RelationCabinetFragment relationCabinetFragment = null;
		AccessWayFragment accessWayFragment = null;
		NetResourceFragment netResourceFragment = null;

		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		for (Fragment fragment : fragments) {
			if (fragment instanceof CustomInfoFragment) {
				customInfoFragment = (CustomInfoFragment) fragment;
			}
			else if (fragment instanceof RelationCabinetFragment) {
				relationCabinetFragment = (RelationCabinetFragment) fragment;
			}
			else if (fragment instanceof AccessWayFragment) {
				accessWayFragment = (AccessWayFragment) fragment;
			}
			else if (fragment instanceof NetResourceFragment) {
				netResourceFragment = (NetResourceFragment) fragment;
			}
		}

		if (null != customInfoFragment) {
			customInfoFragment.RefreshInfo(customInfoMap);
		}
		if (null != relationCabinetFragment) {
			relationCabinetFragment.RefreshInfo(geoInfoMap);
		}
		if (null != accessWayFragment) {
			accessWayFragment.RefreshInfo(accessWayInfoMap);
		}
		if (null != netResourceFragment) {
			netResourceFragment.RefreshInfo(netSourceInfoMap);
		}
	}

	/**
	 * The getters return the live maps, not copies, so whatever a caller puts into them is what
	 * setPageDatas later delivers.
	 */
	public HashMap<String, Object> getAccessWayInfo() {
		return accessWayInfoMap;
	}

	public HashMap<String, Object> getCustInfo() {
		return customInfoMap;
	}

	public HashMap<String, Object> getGeoInfo() {
		return geoInfoMap;
	}

	public HashMap<String, Object> getNetSourceInfoMap() {
		return netSourceInfoMap;
	}

	@Override
	public String getViewID() {
		return "50000637";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// soNbr stays null when there are no extras and is empty when only the key is missing. The
		// four queries are sent either way.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			soNbr = bundle.getString("sonbr", "");
		}

		queryCustInfo();// 客户信息查询
		queryGeoInfo();// 网络资源地址查询
		queryAccessWayInfo();// 接入方式查询
		queryNetSourceInfo();// 网络资源查询
	}
}
