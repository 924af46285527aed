/*
 * Backs a device query list by building JSON requests for several kinds of query and sending them
 * through ServiceRequest to rms652MosService. Each request is handed a callback class that parses
 * the reply into the shared items list, the package-visible pageInfo, listView and
 * userListAdapter. attachView must run before attachActivity, because the latter reads the
 * container's list view and creates the PageInfo and adapter that every query and reset method
 * uses. Each request builder calls pageInfo.nextPage(), so repeated calls walk through the pages.
 * reset, clearState and the row-selecting queries empty the list and paging to start over.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.adapter.DeviceUserListAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.QueryPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.container.ListContainerView;

import java.util.HashMap;

/**
 * 
 * 该类描述:设备查询
 *
 */
public class DeviceQueryFragment extends ListPage implements QueryPresenter{

	/**
	 * Sent as "r" by queryRange and changed only through setRange.
	 */
	private int radius = 50; // 查询范围的半径
	/**
	 * Chooses the branch in onTextInput; only 1, 2, 3, 5 and 6 do anything there.
	 */
	private int mode = 1; // 查询模式
	/**
	 * Set by queryPons from the chosen row or by setParentId; reset blanks it but clearState keeps
	 * it.
	 */
	private String oltId = "";  // 查询PON口列表的OLT ID
	/**
	 * Holds the row id chosen in showPage, which is sent as gf_device_id.
	 */
	private String gfDeviceId = "";
	/**
	 * Holds the row id chosen in queryPonPorts, which is sent as pon_port.
	 */
	private String ponPort = ""; // 查询PON口的资源的id
	/**
	 * Filled by onTextInput in mode 3 and sent by queryRange; the resets blank them.
	 */
	String lat; // 纬度
	String lng; // 经度
	/**
	 * Taken from the intent or setAction; openDetail uses it only when no "action" argument names
	 * a target.
	 */
	private String action; 
	/**
	 * readIntent defaults it to "20017", and loadData sends it as sub_type.
	 */
	private String subType;

	// 查询的资源名称
	private String deviceName;

	// view
	private ListContainerView container; // 容器类
	/**
	 * Package-visible so the callback classes can set its footer state.
	 */
	ListView4C listView; // 列表

	private Context context; // 上下文
	/**
	 * The callbacks call notifyDataSetChanged on it after changing items.
	 */
	DeviceUserListAdapter userListAdapter; // 数据列表适配器
	/**
	 * Not null only between attachActivity and detachView; every callback checks it before
	 * touching the UI.
	 */
	Activity activity;

	@Override
	protected void putExtra(String key, String value) {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
    }

	@Override
    public void attachActivity(Activity activity) {
	    this.context = activity;
	    this.activity = activity;
        userListAdapter = new DeviceUserListAdapter(context, items);
        // container is set by attachView, so calling this first would fail here.
        listView = container.getListView();
        listView.setAdapter(userListAdapter);
        // Page size is 10, and a new PageInfo per attach starts paging over.
        pageInfo = new PageInfo(10);
    }

	@Override
    public void onAttachContext(Context context) {
	    
    }

	@Override
    public void readIntent(Intent intent) {
		super.readIntent(intent);
		
		action = intent.getAction();
	    // Both an empty argument bundle and a missing key leave subType at "20017".
	    if(!arguments.isEmpty()){
	    	subType = arguments.getString("subType","20017");
	    }else{
	    	subType = "20017";
	    }
    }

	@Override
    public void attachFragment(Fragment fragment) {
	    
    }

	@Override
    public void attachView(BaseView view) {
		container = (ListContainerView)view;
	}

	@Override
    public void onScanResult(String result) {
		// An empty scan only toasts and sends no request.
		if(StringUtil.isEmpty(result)){
			Toast.makeText(context, "扫描失败", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Clearing first makes the scan results replace the list and restarts paging before
		// nextPage is read below.
		refresh();
		
		// 根据条形码设备查询
		JsonMap json = JsonMap.create()
				.put("operation_type", "device_sn_select")
				.put("local_net_id", SysUser.getLocalNetId())// 本地网ID
				.put("sn", result)// 条形码
		.put("page_info", JsonMap.create()
				.put("page_no", pageInfo.nextPage())
				.put("page_size", pageInfo.getPageSize()));//分页信息
		// The reply is parsed by DeviceListCallback like any other device list.
		sendRequest(json.toJSONObject());
    }

	@Override
    public void detachView() {
	    this.context = null;
	    this.activity = null;
    }

	@Override
    public void openDetail(int position) {
		// An "action" argument names the activity to open; without it, only the
		// "rms_res_line_arrange" action gets a target and any other leaves the intent without one.
		String className = arguments.getString("action", "");
		
		Intent intent = new Intent();
		if (StringUtil.isEmpty(className)) {

			if ("rms_res_line_arrange".equalsIgnoreCase(action)) {
				intent.setAction("com.talrivex.res.maintain.activity.LineArrangeActivity");
			}

		} else {
			intent.setAction(className);
		}
		// Every field of the row becomes an extra, with id, name and sub_type renamed to deviceId,
		// deviceName and subType.
		HashMap<String, String> params = items.get(position);
		for (String key : params.keySet()) {
			if ("id".equals(key)) {
				intent.putExtra("deviceId", params.get(key));
			} else if ("name".equals(key)) {
				intent.putExtra("deviceName", params.get(key));
			} else if ("sub_type".equals(key)) {
				intent.putExtra("subType", params.get(key));
			} else {
				intent.putExtra(key, params.get(key));
			}
		}
		activity.startActivity(intent);
    }

	@Override
    public void queryPons(int position) {
		// A real position picks that row's id as the OLT, clears the list and restarts paging; -1
		// keeps oltId and asks for the next page, as when more rows are loaded.
		if (-1 != position) {
			deviceName = "";
			lat = "";
			lng = "";
			oltId = StringUtil.toStr(items.get(position).get("id"));
			pageInfo.reset();
			// 清空列表
			items.clear();
			userListAdapter.notifyDataSetChanged();
		}

		JsonMap json = JsonMap.create()
				.put("operation_type", "pon_list_select") // 操作类型
				.put("service_area_id", SysUser.getAreaId()) // 区域ID
				.put("local_net_id", SysUser.getLocalNetId()) // 本地网ID
				.put("olt_id", oltId)// OLT ID
				.put("name", deviceName)
				.put("page_info",
						JsonMap.create()
								.put("page_no", pageInfo.nextPage())
								.put("page_size", pageInfo.getPageSize())); // 分页信息

		// Unlike sendRequest, this reply goes to PonPortQueryCallback.
		ServiceRequest req = new ServiceRequest(json.toJSONObject(),
				"rms652MosService", "asgnResInterface",
				new PonPortQueryCallback(this), activity);
		req.send();
	    
    }

	/**
	 * Keys here are camelCase and nested under MapInfoReq, matching what ResourceListCallback
	 * reads; subType is fixed at "20017" rather than using the field, and the list is not cleared
	 * first.
	 */
	@Override
    public void queryRange() {

		// 构建json请求参数
		JsonMap queryInfoMap = JsonMap.create()
				.put("type", "4")
				.put("pageInfo",
						JsonMap.create().put("pageSize",
								pageInfo.getPageSize()).put("pageNo",
								pageInfo.nextPage())) // 分页信息
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId()).put("lng", lng)
				.put("lat", lat).put("r", radius)
				.put("subType", "20017");

		JsonMap map = JsonMap.create().put("MapInfoReq", queryInfoMap);

		// 发送请求，获取查询的数据
		ServiceRequest request = new ServiceRequest(map.toJSONObject(),
				"rms652MosService", "queryRangeRes", new ResourceListCallback(
						this), activity);

		
		request.send();

    }

	@Override
    public void loadType20042() {

		// Same request as loadData except that sub_type is fixed at "20042".
		JsonMap json = JsonMap
				.create()
				.put("name", deviceName)
				.put("operation_type", "device_list_select")
				.put("service_area_id", SysUser.getAreaId())
				.put("local_net_id", SysUser.getLocalNetId())
				.put("sub_type", "20042")
				.put("page_info",
						JsonMap.create()
								.put("page_no", pageInfo.nextPage())
								.put("page_size", pageInfo.getPageSize()));

		sendRequest(json.toJSONObject());

    }

	@Override
    public void queryPonPorts(int position) {
		// Same scheme as queryPons: a real position takes the row id as ponPort and clears the
		// list, while -1 pages on with the stored port.
		if (-1 != position) {
			deviceName = "";
			lat = "";
			lng = "";
			ponPort = StringUtil.toStr(items.get(position).get("id"));
			pageInfo.reset();
			// 清空列表
			items.clear();
			userListAdapter.notifyDataSetChanged();
		}

		JsonMap json = JsonMap
				.create()
				.put("operation_type", "pon_port_odd_select")
				.put("service_area_id", SysUser.getAreaId())
				.put("local_net_id", SysUser.getLocalNetId())
				.put("pon_port", ponPort)
				.put("page_info",
						JsonMap.create()
								.put("page_no", pageInfo.nextPage())
								.put("page_size", pageInfo.getPageSize()));

		// The reply is handled by OddQueryCallback.
		ServiceRequest req = new ServiceRequest(json.toJSONObject(),
				"rms652MosService", "asgnResInterface", new OddQueryCallback(
						this), activity);

		req.send();

    }

	@Override
    public String getItemName(int position) {
		// Returns null when the row has no name field.
		return items.get(position).get("name");
    }

	@Override
    public Msg getMsg() {
	    return null;
    }

	@Override
    public void onTextInput(String text) {
		// Only records the input and sends nothing; a following query call uses it. refresh runs
		// first because reset blanks deviceName, so storing the text before it would lose it.
		if (1 == getMode()) {
			// 搜索框中确定按钮的事件响应的代码在这里
			refresh();
			// 保存搜索的信息
			deviceName = text;
		} else if (3 == getMode()) { //按坐标查询
			refresh();
			// The text must hold a comma, and the first part is the latitude; "31.2,121.5" gives
			// lat "31.2" and lng "121.5".
			String[] options = text.split(",");
			lat = options[0];
			lng = options[1];
		} else if (2 == getMode() || 5 == getMode()) {
			refresh();
			deviceName = text;
		} else if (6 == getMode()) {
			// Mode 6 uses clearState, which keeps oltId, while the other modes go through reset
			// and blank it.
			clearState();
			deviceName = text;
		}

    }

	@Override
    public void queryByBarCode(String text) {
		// Does not clear the list first; the reply goes to CustListCallback, which tags its rows
		// with flag "2".
		JsonMap json = JsonMap
				.create()
				.put("operation_type", "cust_by_barCode") // 操作类型
				.put("bar_code", text) // 条形码
				.put("local_net_id", SysUser.getLocalNetId())// 本地网ID
				.put("page_info",
						JsonMap.create()
								.put("page_no", pageInfo.nextPage())
								.put(
										"page_size",
										pageInfo.getPageSize()));// 分页信息

		ServiceRequest req = new ServiceRequest(json.toJSONObject(),
				"rms652MosService", "asgnResInterface",
				new CustListCallback(this), activity);
		req.send();
    }

	@Override
    public void loadData() {
		// The default query, also reached through query(), filtering by the stored name and
		// subType.
		JsonMap json = JsonMap.create()
				.put("name", deviceName)
				.put("operation_type", "device_list_select")
				.put("service_area_id", SysUser.getAreaId())
				.put("local_net_id", SysUser.getLocalNetId())
				.put("sub_type", subType)
				.put("page_info", JsonMap.create().put("page_no", pageInfo.nextPage()).put("page_size", pageInfo.getPageSize()));

		sendRequest(json.toJSONObject());
    }
	
	public void refresh() {
		reset();
	}
	
	private void sendRequest(JSONObject json) {
		// Every device_list-style request shares DeviceListCallback as its reply handler.
		ServiceRequest req = new ServiceRequest(json, "rms652MosService", "asgnResInterface", new DeviceListCallback(this), activity);
		req.send();

	}

	/**
	 * Same as reset except that oltId is kept, so a later queryPons(-1) still targets the chosen
	 * OLT.
	 */
	public void clearState() {
		deviceName = "";
		lat = "";
		lng = "";
		gfDeviceId = "";
		ponPort = "";

		pageInfo.reset();
		// 清空列表
		items.clear();

		listView.setFooterBarState(FooterBarState.GONE_STATE);

		userListAdapter.notifyDataSetChanged();

	}
	
	
	@Override
    public int getMode() {
		return mode;
    }

	@Override
    public void setMode(int mode) {
		this.mode = mode;
    }

	@Override
    public void loadType6001() {
	    // Same as loadData except that sub_type is fixed at "6001".
	    JsonMap json = JsonMap.create()
				.put("name", deviceName)
				.put("operation_type", "device_list_select")
				.put("service_area_id", SysUser.getAreaId())
				.put("local_net_id", SysUser.getLocalNetId())
				.put("sub_type", "6001")
				.put("page_info", JsonMap.create().put("page_no", pageInfo.nextPage()).put("page_size", pageInfo.getPageSize()));

		sendRequest(json.toJSONObject());
    }
	@Override
	public void reset() {
		// Blanks every filter, including oltId, restarts paging, empties the list and hides the
		// footer before redrawing.
		deviceName = "";
		lat = "";
		lng = "";
		gfDeviceId = "";
		oltId = "";
		ponPort = "";
		pageInfo.reset();
		// 清空列表
		items.clear();
		listView.setFooterBarState(FooterBarState.GONE_STATE);
		userListAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void showPage(int position) {
		// A real position uses that row's id as gf_device_id and starts from a cleared list; -1
		// pages on with the stored id.
		if (-1 != position) {
			deviceName = "";
			lat = "";
			lng = "";
			gfDeviceId = StringUtil.toStr(items.get(position).get("id"));
			pageInfo.reset();
			// 清空列表
			items.clear();
			userListAdapter.notifyDataSetChanged();
		}
		
		JsonMap json = JsonMap
				.create()
				.put("operation_type", "odd_by_gf_or_olt") // 操作类型
				.put("service_area_id", SysUser.getAreaId()) // 区域ID
				.put("local_net_id", SysUser.getLocalNetId()) // 本地网ID
				.put("gf_device_id", gfDeviceId)
				.put("page_info",
						JsonMap.create()
								.put("page_no", pageInfo.nextPage())
								.put(
										"page_size",
										pageInfo.getPageSize()));

		sendRequest(json.toJSONObject());
		
	}

	@Override
	public void reload() {
		// Only redraws; nothing is fetched.
		userListAdapter.notifyDataSetChanged();
	}

	@Override
	public void query() {
		// Always runs loadData, whatever the mode.
		loadData();
	}

	@Override
	public void setName(String name) {
		this.deviceName = name;
	}

	@Override
	public void setParentId(String parentId) {
		// Lets queryPons(-1) query this parent without a row being chosen.
		this.oltId = parentId;
	}

	@Override
	public void removeItem(int index) {
		// The index must be within items, or the list throws.
		items.remove(index);
		userListAdapter.notifyDataSetChanged();
	}

	@Override
	public void setSubType(int subType) {
		this.subType = String.valueOf(subType);
	}

	@Override
	public void clear() {
		items.clear();
		userListAdapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public void setRange(int range) {
		this.radius = range;
	}

	@Override
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * The next query asks for this page number.
	 */
	@Override
	public void setPage(int page) {
		pageInfo.reset();
		// Calls nextPage page-1 times after the reset, so setPage(3) advances twice and a page of
		// 1 or less leaves it just reset.
		for (int i = 1; i < page; i++) {
			pageInfo.nextPage();
		}
	}
}
