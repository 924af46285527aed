/*
 * Fragment that fetches and shows a device's panel thumbnails in a grid, preferring module data
 * and falling back to connector and port data. onActivityCreated reads the device id and type from
 * the host activity's intent and, on a fresh start, sends a queryModuleInfo request whose response
 * comes back by name to backModuleInfo. moduleInfoData fills panelList, maxCol and isModule. When
 * the return code is rejected or no modules are found, it calls queryConnectorConn, whose response
 * goes to backConnectorInfo and fills connectorLst instead. The raw module response and isModule
 * are saved with the instance state and replayed on restore, and request code 999 clears
 * everything and queries again.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePanelFragment extends Fragment {
	String deviceId;
	String deviceType;
	/**
	 * One map per MODULE_INFO entry with keys panelName, panelId, rowNum and colNum; it is
	 * appended to on each parse and only emptied in onActivityResult.
	 */
	List<Map<String, String>> panelList = new ArrayList<Map<String, String>>();
	/**
	 * One map per connector or port, with CONNECTOR_ID, CONNECTOR_NAME, STATUS (a drawable id) and
	 * STS (the raw status string).
	 */
	List<Map<String, Object>> connectorLst = new ArrayList<Map<String, Object>>();
	private GridView thumbnail;
	/**
	 * Raw module response text, set only when MODULE_LIST has children; its presence decides
	 * whether onSaveInstanceState stores anything.
	 */
	private String data = null;
	private String maxRow = "0";
	/**
	 * Kept as strings because they are copied straight from node values; only maxCol is read, by
	 * initView.
	 */
	private String maxCol = "0";
	/**
	 * True only after a RESPONSE return code of "0" or "2", and it picks which grid sizing and
	 * callback apply.
	 */
	boolean isModule = false;

	/**
	 * Sends the device id to portAndConnQuery with no progress shown; ServiceRequest is given the
	 * method name "backConnectorInfo" and this fragment as the target for the reply.
	 */
	private void queryConnectorConn() {
		JsonMap request = JsonMap.create().put(
				"PORT_CONN_REQ",
				JsonMap.create().put(
						"DEVICE_ID", deviceId));
		ServiceRequest service = new ServiceRequest(
				JSONObject.parseObject(request.toString()), "rms2MosService",
				"portAndConnQuery", "backConnectorInfo", this, this
						.getActivity());
		service.setShowProgress(false);
		service.execute();
	}

	/**
	 * Walks rootNodes, then DEVICE_LIST, then its CONNECTOR_LIST and PORT_LIST entries, adding one
	 * map per entry to connectorLst and reading RESP_CODE along the way.
	 */
	public void backConnectorInfo(String result) {
		String retCode;
		JSONObject obj = JSONObject.parseObject(result);
		JSONArray nodes = obj.getJSONArray("nodes");

		// A nodes array of size 0 or 1 is treated as no data and only produces the "no records"
		// toast.
		if(nodes!=null&&nodes.size()>1){
			retCode = "";
			for (int i = 0; i < nodes.size(); i++) {
				JSONObject node = nodes.getJSONObject(i);
				if ("DEVICE_LIST".equals(node.getString("nodeName"))) {
					JSONArray nodes1 = node.getJSONArray("nodes");
					for (int j = 0; j < nodes1.size(); j++) {
						JSONObject node1 = nodes1.getJSONObject(j);
						if ("CONNECTOR_LIST".equals(node1
								.getString("nodeName"))) {
							Map<String, Object> map = new HashMap<String, Object>();
							JSONArray nodes2 = node1.getJSONArray("nodes");
							for (int k = 0; k < nodes2.size(); k++) {
								JSONObject node2 = nodes2.getJSONObject(k);
								if ("CONNECTOR_ID".equals(node2
										.getString("nodeName"))) {
									map.put("CONNECTOR_ID",node2.getString("value"));
								} else if ("STATUS".equals(node2
										.getString("nodeName"))) {
									// Status values map to icons: "10" gives device_port_lv, "30"
									// or "21" gives device_port_blue, and any other value gives
									// device_port_red. A map whose STATUS node is absent gets no
									// STATUS or STS key at all.
									if ("10".equals(node2.getString("value"))) {
										map.put("STATUS", R.drawable.device_port_lv);
									} else if ("30".equals(node2.getString("value")) ||
											"21".equals(node2.getString("value"))) {
										map.put("STATUS",R.drawable.device_port_blue);
									} else {
										map.put("STATUS", R.drawable.device_port_red);
									}
									map.put("STS", node2.getString("value"));
								} else if ("CONNECTOR_NAME".equals(node2.getString("nodeName"))) {
									map.put("CONNECTOR_NAME", node2.getString("value"));
								}
							}
							connectorLst.add(map);
						} else if ("PORT_LIST".equals(node1.getString("nodeName"))) {
							Map<String, Object> map = new HashMap<String, Object>();
							JSONArray nodes2 = node1.getJSONArray("nodes");
							for (int k = 0; k < nodes2.size(); k++) {
								JSONObject node2 = nodes2.getJSONObject(k);
								if ("PORT_ID".equals(node2
										.getString("nodeName"))) {

									// Ports are stored under the connector key names, so both
									// kinds of entry share one map layout in connectorLst.
									map.put("CONNECTOR_ID",node2.getString("value"));

								} else if ("STATUS".equals(node2
										.getString("nodeName"))) {
									if ("10".equals(node2.getString("value"))) {
										map.put("STATUS", R.drawable.device_port_lv);
									} else if ("30".equals(node2.getString("value")) ||
											"21".equals(node2.getString("value"))) {
										map.put("STATUS",R.drawable.device_port_blue);
									} else {
										map.put("STATUS", R.drawable.device_port_red);
									}
									map.put("STS",node2.getString("value"));

								} else if ("PORT_NAME".equals(node2.getString("nodeName"))) {
									map.put("CONNECTOR_NAME", node2.getString("value"));
								}
							}
							connectorLst.add(map);
						}
					}

				} else if ("RESP_CODE".equals(node.getString("nodeName"))) {
					retCode = node.getString("value");
				} else if ("RESP_DESC".equals(node.getString("nodeName"))) {
					node.getString("value");
				}
				
			}
			// retCode starts empty, so a reply with no RESP_CODE still passes; only "1" or an
			// empty connector list blocks the grid. For example, RESP_CODE "0" with two connectors
			// shows the connection image and a 3-column grid.
			if(!"1".equals(retCode)&&connectorLst.size()!=0){
				this.isModule = false;
				getView().findViewById(R.id.img_device_panel_info_conn).setVisibility(View.VISIBLE);
				PanelGridAdapter adapter = new PanelGridAdapter(this);
				thumbnail.setNumColumns(3);
				thumbnail.setAdapter(adapter);
		}
	}else{
		AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "没有记录！").show();
	}

}

	/**
	 * Parses first and then adjusts columns, so initView sees the isModule and maxCol values from
	 * this response.
	 */
	public void backModuleInfo(String result){
		moduleInfoData(result);
		initView();
	}
	/**
	 * 发送获取端子面板图请求
	 */
	public void initDevicePanel() {
		new PreferenceStore("com.talrivex.rms.default");
		// The QUERY_TYPE field carries deviceType, and the staff id and login name go under
		// ACCESS_INFO.
		JsonMap request = JsonMap.create().put(
				"QUERY_MODULE_INFO_Request",
				JsonMap
						.create()
						.put("LOCAL_NET_ID",
                                SysUser.getLocalNetId())
						.put("DEVICE_ID", deviceId)
						.put("QUERY_TYPE", deviceType)
						.put(
								"ACCESS_INFO",
								JsonMap.create().put(
										"STAFF_ID",
										SysUser.getStaffId()).put(
										"STAFF_NAME",
										SysUser.getLoginName())));
		ServiceRequest service = new ServiceRequest(
				JSONObject.parseObject(request.toString()), "rms2MosService",
                "queryModuleInfo", "backModuleInfo", this, this
				.getActivity());
		service.setShowProgress(false);
		service.execute();
	}

	
	/**
	 * 重新调整GridView的列数
	 */
	public void initView() {
		// In module mode the column count is maxCol capped at 3: maxCol "2" gives 2 columns and
		// "5" gives 3. Outside module mode the count is left as is, and an adapter is created only
		// if none is set.
		if(isModule){
			int column = 3;
			if(ValueConverter.toInt(maxCol)<=3){
				column = ValueConverter.toInt(maxCol);
			}
			thumbnail.setNumColumns(column);
		}

		if (thumbnail.getAdapter() == null) {
			thumbnail.setAdapter(new PanelGridAdapter(this));
		}
	}

	/**
	 * retCode starts at "-1", so a RESPONSE without Return_Code counts as a failure and triggers
	 * the connector query.
	 */
	private void moduleInfoData(String result){
		JSONObject obj = JSONObject.parseObject(result);
		String nodeName = (String) obj.get("nodeName");// rootNode
		JSONArray nodes = null;

		String retCode;
		retCode = "-1";

		// A root named anything other than rootNode leaves panelList empty, which also leads to
		// the connector fallback below.
		if ("rootNode".equalsIgnoreCase(nodeName)) {
			// 从根下面的nodes里面取值，取出错误代码和错误描述，判断本次调用是否成功
			nodes = obj.getJSONArray("nodes");
			if (nodes != null && nodes.size() > 0) {
				for (int i = 0, n = nodes.size(); i < n; i++) {
					JSONObject node = (JSONObject) nodes.get(i);
					if ("RESPONSE".equals(node.getString("nodeName"))) {
						JSONArray nodes1 = node.getJSONArray("nodes");
						if (nodes1 != null && nodes1.size() > 0) {
							for (int j = 0, len = nodes1.size(); j < len; j++) {
								JSONObject nNode = nodes1.getJSONObject(j);
								if ("Return_Code".equals(nNode.getString("nodeName"))) {
									retCode = nNode.getString("value");
								} else if ("Return_Msg".equals(nNode.getString("nodeName"))) {
									nNode.getString("value");
								}

							}
							// Returns at once, skipping any MODULE_LIST, MAX_COL or MAX_ROW nodes
							// that come after RESPONSE. This check only runs when RESPONSE has
							// child nodes.
							if(!"0".equalsIgnoreCase(retCode)&&!"2".equalsIgnoreCase(retCode)){
								queryConnectorConn();
								return;
							}else{
								this.isModule = true;
							}
						}
					} else if ("MODULE_LIST".equals(node.getString("nodeName"))) {
						JSONArray nodes1 = node.getJSONArray("nodes");
						if (nodes1 != null && nodes1.size() > 0) {
							for (int j = 0, len = nodes1.size(); j < len; j++) {
								JSONObject nNode = (JSONObject) nodes1.get(j);
								Map<String, String> map = new HashMap<String, String>();
								// Children that are not MODULE_INFO still get a map, but it is
								// never added.
								if ("MODULE_INFO".equalsIgnoreCase(nNode
										.getString("nodeName"))) {
									JSONArray nodes2 = nNode
											.getJSONArray("nodes");
									if (nodes2 != null && nodes2.size() > 0) {
										for (int k = 0, l = nodes2.size(); k < l; k++) {
											JSONObject nNode2 = (JSONObject) nodes2
													.get(k);
											if ("MODULE_NAME"
													.equalsIgnoreCase(nNode2
															.getString("nodeName"))) {
												map.put("panelName", nNode2
														.getString("value"));
											} else if ("MODULE_ID"
													.equalsIgnoreCase(nNode2
															.getString("nodeName"))) {
												map.put("panelId", nNode2
														.getString("value"));
											} else if ("ROW_NUM"
													.equalsIgnoreCase(nNode2
															.getString("nodeName"))) {
												map.put("rowNum", nNode2
														.getString("value"));
											} else if ("COL_NUM"
													.equalsIgnoreCase(nNode2
															.getString("nodeName"))) {
												map.put("colNum", nNode2
														.getString("value"));
											}
										}
									}
		
									panelList.add(map);
								}
							}
							// Assigned only when MODULE_LIST has children, so a reply with no
							// modules is not saved for restore.
							data = result;
						}
					} else if ("MAX_COL".equals(node.getString("nodeName"))) {
						maxCol = node.getString("value");
					} else if ("MAX_ROW".equals(node.getString("nodeName"))) {
						maxRow = node.getString("value");
					}
				}
			}
		}
		// Refreshes an existing adapter in place, or creates one on first load.
		if(panelList.size()==0){
			queryConnectorConn();
		}else{
		
		
		BaseAdapter adapter = (BaseAdapter) thumbnail.getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();

		} else {
			thumbnail.setAdapter(new PanelGridAdapter(this));
				
		}
		}
}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		Bundle bundle = this.getActivity().getIntent().getExtras();
		// onActivityCreated follows onCreateView, so thumbnail is already set when any request or
		// replay below touches it.
		deviceId = bundle.getString("device_id");
		deviceType = bundle.getString("deviceType");
		// On a fresh start this queries the server. On restore it replays the saved response, or
		// queries the server again when no response was saved.
		if (savedInstanceState == null) {
			initDevicePanel();
		} else {
			this.isModule = savedInstanceState.getBoolean("isModule",true);
			this.data = savedInstanceState.getString("data");
			if(data!=null&&(!StringUtil.isBlank(data))){
				if(isModule){
					backModuleInfo(data);	
				}else{
					backConnectorInfo(data);
				}
			} else {
				initDevicePanel();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (999 == requestCode) {
			// Both parsers append without clearing, so the lists are emptied here before querying
			// again to avoid duplicate entries.
			panelList.clear();
			connectorLst.clear();
			this.data = null;
			initDevicePanel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup arg1, Bundle arg2) {
		super.onCreateView(inflate, arg1, arg2);
		View view = inflate.inflate(R.layout.light_device_panel_info, arg1,
				false);
		// thumbnail is set only here, and every response handler depends on it.
		thumbnail = (GridView) view.findViewById(R.id.gridView1);
		thumbnail.setOnItemClickListener(new DevicePanelItemClickListener(this));

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// isModule is written only alongside data; when data is absent, the restore path queries
		// the server again and ignores the isModule default.
		if(data!=null){
		outState.putString("data", data);
		outState.putBoolean("isModule", isModule);
		}
		
	}

}
