/*
 * Lets the user pick a connector (port) of a device, first through its module panels when the
 * server reports some. loadModuleInfo sends a module query whose reply goes to backModuleInfo, and
 * parseModuleInfo fills moduleInfos, maxCol and maxRow. If parsing sets noRecord, the module page
 * is skipped and queryConnectors asks for the whole device's ports, with replies going to
 * readConnectorInfo. Otherwise the module grid becomes the first pager page. Connector replies
 * pass through parsePortInfo into connectorItems, and showConnectorPage appends the connector grid
 * to pageViews, the list that MyPagerAdapter pages over.
 */
package com.talrivex.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectorDialogActivity extends DialogActivity {

	private View moduleView;

	private GridView moduleGrid;

	private View connectorView;

	private GridView connectorGrid;

	UIViewPager pager;
	private PagerAdapter pagerAdapter;

	/**
	 * Pages shown by the pager, in order: the module grid at index 0 and the connector grid at
	 * index 1, or the connector grid alone at index 0 when noRecord skipped the module page.
	 */
	final ArrayList<View> pageViews = new ArrayList<View>();

	/**
	 * Holds a copy of the list passed to setupModules, replaced wholesale on each call.
	 */
	final List<Map<String, Object>> moduleItems = new ArrayList<Map<String, Object>>();

	final List<Map<String, Object>> connectorItems = new ArrayList<Map<String, Object>>();
	/**
	 * One map per MODULE_INFO node, with keys panelName, panelId, rowNum and colNum. It is filled
	 * by parseModuleInfo and is not cleared in this class, so a second parse would append.
	 */
	final List<Map<String, Object>> moduleInfos = new ArrayList<Map<String, Object>>();
	/**
	 * Both stay "0" unless the reply carries MAX_COL or MAX_ROW nodes.
	 */
	private String maxCol = "0";
	private String maxRow = "0";
	String devName;
	private String deviceType;
	/**
	 * Set by parseModuleInfo when the response code is "2" or "1" or the module list is empty.
	 * backModuleInfo reads it to choose between the module page and a direct connector query.
	 */
	private boolean noRecord = false;
	/**
	 * Comes from the intent extras; null or empty means any non-blank status is accepted.
	 */
	private String[] stsFilter;

	@Override
	public View createContentView() {
		// Views must exist before loading starts, because the reply handlers use the grids and the
		// pager.
		initViews();
		loadModuleInfo();
		return null;
	}

	public void setModuleItems(List<Map<String, Object>> items) {
		moduleItems.clear();
		moduleItems.addAll(items);
	}

	public void setupModules(List<Map<String, Object>> items, String maxCol,
			String devName, String deviceType) {
		this.maxCol = maxCol;
		this.devName = devName;
		this.deviceType = deviceType;
		setModuleItems(items);
		// Caps the grid at three columns: maxCol "5" gives 3 and "2" gives 2. The value must be
		// numeric or parseInt throws, and the default "0" gives 0 columns.
		int column = Integer.parseInt(maxCol) > 3 ? 3 : Integer
				.parseInt(maxCol);
		moduleGrid.setNumColumns(column);
		// The adapter is created only once; later calls just refresh the column count and
		// moduleItems.
		if (moduleGrid.getAdapter() == null) {
			moduleGrid.setAdapter(new PanelGridAdapter(this));
		}
	}

	@Override
	public void loadData() {
		setTitle("选择面板");
	}

	public void initViews() {
		// The module and connector views are inflated separately and are not part of this layout;
		// they reach the screen only once they are added to pageViews.
		setContentView(R.layout.device_panel_dailog);
		pager = (UIViewPager) findViewById(R.id.viewpager);
		View view = findViewById(R.id.pagertitle);
		view.setVisibility(View.GONE);
		moduleView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.device_module_info, null);
		moduleGrid = (GridView) moduleView.findViewById(R.id.gridmodule);
		connectorView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.device_connector_info, null);
		connectorGrid = (GridView) connectorView
				.findViewById(R.id.gridconnector);
	}

	public void loadModuleInfo() {
		// Expects the extras devName, deviceType and stsFilter, which later requests and port
		// filtering reuse.
		Bundle bundle = getIntent().getExtras();
		devName = bundle.getString("devName");
		deviceType = bundle.getString("deviceType");
		stsFilter = bundle.getStringArray("stsFilter");
		// Builds the body {"QUERY_MODULE_INFO_Request": {LOCAL_NET_ID, DEVICE_ID, QUERY_TYPE,
		// ACCESS_INFO: {STAFF_ID, STAFF_NAME}}} from the logged-in user and the intent values.
		JsonMap reqHeader = JsonMap
				.create()
				.put("LOCAL_NET_ID", SysUser.getLocalNetId())
				.put("DEVICE_ID", devName)
				.put("QUERY_TYPE", deviceType)
				.put("ACCESS_INFO",
						JsonMap.create()
								.put("STAFF_ID", SysUser.getStaffId())
								.put("STAFF_NAME", SysUser.getLoginName()));

		JsonMap params = JsonMap.create().put("QUERY_MODULE_INFO_Request",
				reqHeader);
		// Turns the JsonMap text back into a fastjson object, the form ServiceRequest takes.
		JSONObject json = JSONObject.parseObject(params.toString());
		// Asks rms2MosService.queryModuleInfo and names backModuleInfo as the method for the reply
		// string.
		ServiceRequest request = new ServiceRequest(json, "rms2MosService",
				"queryModuleInfo", "backModuleInfo", this);
		request.setShowProgress(true);
		request.execute();
	}

	public void backModuleInfo(String jsStr) {
		parseModuleInfo(jsStr);
		// With no modules there is nothing to pick from, so the device's ports are queried
		// directly and no module page is added.
		if (noRecord) {
			queryConnectors();
		} else {
			moduleGrid.setOnItemClickListener(new ConnectorItemClickListener(
					ConnectorDialogActivity.this));
			setupModules(moduleInfos, maxCol, devName, deviceType);
			if (moduleView != null)
				moduleView.setBackgroundResource(R.drawable.background);
			pager.setOnPageChangeListener(new ConnectorPageChangeListener(
					ConnectorDialogActivity.this));
			// The module view must be in pageViews before the adapter is set, because getCount
			// reads that list.
			pageViews.add(moduleView);
			pagerAdapter = new MyPagerAdapter(this);
			pager.setAdapter(pagerAdapter);
		}

	}

	public void connInfoFromModule(String jsStr) {
		// Cleared first so that a new module choice replaces the previous connector list instead
		// of adding to it.
		connectorItems.clear();
		JSONObject json = JSONObject.parseObject(jsStr);
		JSONArray jsonArrOut = json.getJSONArray("nodes");
		// The reply needs at least two top-level nodes; a single node is treated like an empty
		// reply and shows the no-record warning.
		if (jsonArrOut != null && jsonArrOut.size() > 1) {
			for (int j = 0; j < jsonArrOut.size(); j++) {
				JSONObject jsonOut = jsonArrOut.getJSONObject(j);
				if (jsonOut.get("nodeName").equals("CONNECTOR_LIST")) {
					JSONArray jsonArr = jsonOut.getJSONArray("nodes");
					if (jsonArr != null && jsonArr.size() > 0) {
						int size = jsonArr.size();
						for (int i = 0; i < size; i++) {
							JSONObject jsonObj = jsonArr.getJSONObject(i);
							if (jsonObj.get("nodeName").equals("CONNECTOR_INFO")) {
								JSONArray jarr = jsonObj.getJSONArray("nodes");
								if (jarr != null && jarr.size() > 0) {
									HashMap<String, Object> item = parsePortInfo(jarr);
									if (item != null)
										connectorItems.add(item);
								}
							}
						}
						// Clearing the adapter makes the following null check pass, so each reply
						// gets a fresh ConnectorGridAdapter over the rebuilt connectorItems.
						connectorGrid.setAdapter(null);
						connectorGrid.setNumColumns(3);
						if (connectorGrid.getAdapter() == null) {
							connectorGrid
									.setAdapter(new ConnectorGridAdapter(this));
						}
						// Runs once for each CONNECTOR_LIST node that has children, even when all
						// of its ports were filtered out.
						showConnectorPage();
					} else {
						AlertDialog.makeToast(this, MsgType.INFO, "没有对应的端子信息！").show();
					}
				}
			}
		} else {
			AlertDialog.makeToast(this, MsgType.WARN, "没有记录！").show();
		}
	}

	/**
	 * Blank statuses are always rejected, even without a filter, and matching ignores case. With a
	 * filter of {"10","30"}, "10" passes and "20" fails.
	 */
	private boolean isStsAllowed(String sts) {
		if (StringUtil.isBlank(sts))
			return false;
		if (stsFilter == null || stsFilter.length <= 0)
			return true;
		for (int i = 0; i < stsFilter.length; i++) {
			if (stsFilter[i].equalsIgnoreCase(sts)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns one port's child nodes into a map. PORT_ID becomes connector_id, PORT_NAME becomes
	 * connector_name, and other nodes become their lower-cased name mapped to the trimmed value.
	 * STS or STATUS becomes an "sts" drawable. It returns null at once when a status fails
	 * isStsAllowed, so that port is dropped.
	 */
	private HashMap<String, Object> parsePortInfo(JSONArray jarr) {
		String txt;
		String val;
		HashMap<String, Object> item = new HashMap<String, Object>();
		for (int k = 0; k < jarr.size(); k++) {
			JSONObject obj = jarr.getJSONObject(k);
			if (!obj.getString("nodeName").equals("STS")
					&& !obj.getString("nodeName").equals("STATUS")) {
				if ("PORT_ID".equals(obj.getString("nodeName"))) {
					txt = obj.getString("value");
					item.put("connector_id", txt);
				} else if ("PORT_NAME".equals(obj.getString("nodeName"))) {
					txt = obj.getString("value");
					item.put("connector_name", txt);
				} else {
					txt = ValueConverter.toTrimmedString(obj.get("nodeName"));
					val = ValueConverter.toTrimmedString(obj.get("value"));
					// A node is skipped when either its converted name or its converted value is
					// null.
					if (txt != null && val != null)
						item.put(txt.toLowerCase(), val);
				}
			} else {
				val = obj.getString("value");
				if (!isStsAllowed(val))
					return null;
				// Status "10" maps to the lv drawable and "30" to the blue one. Any other allowed
				// value, such as "20", maps to red.
				if ("10".equals(val)) {
					item.put("sts", R.drawable.device_port_lv);
				} else if ("30".equals(val)) {
					item.put("sts", R.drawable.device_port_blue);
				} else {
					item.put("sts", R.drawable.device_port_red);
				}
			}
		}
		return item;
	}

	public void showConnectorPage() {
		connectorGrid
				.setOnItemClickListener(new ConnectorResultClickListener(
						ConnectorDialogActivity.this));
		if (connectorView != null)
			connectorView.setBackgroundColor(Color.WHITE);
		// The contains check keeps repeated connector loads from adding the same page twice.
		if (!pageViews.contains(connectorView))
			pageViews.add(connectorView);
		setTitle("选择端子");
		// The adapter is still null on the noRecord path, because backModuleInfo never set it up.
		if (pagerAdapter == null) {
			pagerAdapter = new MyPagerAdapter(this);
			pager.setAdapter(pagerAdapter);
		}
		// Tells the pager that pageViews may have grown, so it picks up the new page count.
		pagerAdapter.notifyDataSetChanged();
		// Switches to the connector page only when the module page sits before it; on its own it
		// is already page 0.
		if (pageViews.size() == 2) {
			pager.setCurrentItem(1);
		}
	}

	private void parseModuleInfo(String jsStr) {
		String txt;
		JSONObject jo;
		JSONArray moduleList, modules, jarr;
		int size;
		Map<String, Object> item;
		jo = JSONObject.parseObject(jsStr);
		txt = (String) jo.get("nodeName");
		// A root not named rootNode ends parsing with nothing added and noRecord left false.
		if (!"rootNode".equalsIgnoreCase(txt))
			return;
		moduleList = jo.getJSONArray("nodes");
		if (null == moduleList || moduleList.size() <= 0)
			return;
		size = moduleList.size();
		for (int k = 0; k < size; k++) {
			jo = (JSONObject) moduleList.get(k);
			txt = jo.getString("nodeName");
			if ("RESPONSE".equalsIgnoreCase(txt)) {
				// The first child of RESPONSE carries the code. "2" means no record and "1" means
				// a query error; both stop parsing, and any other code lets it continue.
				txt = jo.getJSONArray("nodes").getJSONObject(0)
						.getString("value");
				if ("2".equalsIgnoreCase(txt)) {
					AlertDialog.makeToast(this, MsgType.INFO, "没有对应的记录！").show();
					noRecord = true;
					break;
				} else if ("1".equalsIgnoreCase(txt)) {
					AlertDialog.makeToast(this, MsgType.ERROR, "查询异常!").show();
					noRecord = true;
					break;
				}
			} else if ("MODULE_LIST".equalsIgnoreCase(txt)) {
				modules = jo.getJSONArray("nodes");
				if (null == modules || modules.size() <= 0) {
					noRecord = true;
					break;
				}
				for (int i = 0; i < modules.size(); i++) {
					jo = (JSONObject) modules.get(i);
					// A map is created for every child, but only MODULE_INFO children are added;
					// fields missing from a module are simply absent from its map.
					item = new HashMap<String, Object>();
					txt = jo.getString("nodeName");
					if ("MODULE_INFO".equalsIgnoreCase(txt)) {
						jarr = jo.getJSONArray("nodes");
						if (null != jarr && jarr.size() > 0) {
							for (int j = 0; j < jarr.size(); j++) {
								// jo is reused for inner nodes; the outer loop reloads it from
								// moduleList on its next pass.
								jo = (JSONObject) jarr.get(j);
								txt = jo.getString("nodeName");
								if ("MODULE_NAME".equalsIgnoreCase(txt)) {
									item.put("panelName", jo.getString("value"));
								} else if ("MODULE_ID"
										.equalsIgnoreCase(txt)) {
									item.put("panelId", jo.getString("value"));
								} else if ("ROW_NUM".equalsIgnoreCase(txt)) {
									item.put("rowNum", jo.getString("value"));
								} else if ("COL_NUM".equalsIgnoreCase(txt)) {
									item.put("colNum", jo.getString("value"));
								}
							}
						}
						moduleInfos.add(item);
					}
				}
			} else if ("MAX_COL".equalsIgnoreCase(txt)) {
				maxCol = jo.getString("value");
			} else if ("MAX_ROW".equalsIgnoreCase(txt)) {
				maxRow = jo.getString("value");
			}
		}
	}

	/**
	 * Sends {"PORT_CONN_REQ": {"DEVICE_ID": devName}} to rms2MosService.portAndConnQuery without a
	 * progress indicator, naming readConnectorInfo for the reply.
	 */
	private void queryConnectors() {
		connectorItems.clear();
		JsonMap reqDevHeaderMap = JsonMap.create().put("DEVICE_ID", devName);

		JsonMap reqRootHeaderMap = JsonMap.create().put("PORT_CONN_REQ",
				reqDevHeaderMap);

		JSONObject reqRootHeaderJson = JSONObject.parseObject(reqRootHeaderMap
				.toString());

		ServiceRequest request = new ServiceRequest(reqRootHeaderJson,
				"rms2MosService", "portAndConnQuery", "readConnectorInfo", this);
		request.setShowProgress(false);
		request.execute();
	}

	public void readConnectorInfo(String jsStr) {
		JSONObject json = JSONObject.parseObject(jsStr);
		JSONArray jsonArrOut = json.getJSONArray("nodes");
		// As in connInfoFromModule, fewer than two top-level nodes counts as no record.
		if (jsonArrOut != null && jsonArrOut.size() > 1) {
			// Both start empty, so a reply without RESP_CODE is handled as success.
			String respCode = "", respDesc = "";
			for (int j = 0; j < jsonArrOut.size(); j++) {
				JSONObject jsonOut = jsonArrOut.getJSONObject(j);
				if ("DEVICE_LIST".equals(jsonOut.getString("nodeName"))) {
					JSONArray jsonArr = jsonOut.getJSONArray("nodes");
					for (int i = 0; i < jsonArr.size(); i++) {
						JSONObject jsonObj = jsonArr.getJSONObject(i);
						HashMap<String, Object> item = null;
						// Each CONNECTOR_LIST or PORT_LIST child under DEVICE_LIST holds the nodes
						// of one port, not a list of ports.
						if ("CONNECTOR_LIST".equalsIgnoreCase(jsonObj
								.getString("nodeName"))) {
							JSONArray jarr = jsonObj.getJSONArray("nodes");
							item = parsePortInfo(jarr);
							if (item != null)
								connectorItems.add(item);
						} else if ("PORT_LIST".equals(jsonObj
								.getString("nodeName"))) {
							JSONArray jsonArr1 = jsonObj.getJSONArray("nodes");
							item = parsePortInfo(jsonArr1);
							if (item != null)
								connectorItems.add(item);
						}
					}
				} else if ("RESP_CODE".equals(jsonOut.getString("nodeName"))) {
					respCode = jsonOut.getString("value");
				} else if ("RESP_DESC".equals(jsonOut.getString("nodeName"))) {
					respDesc = jsonOut.getString("value");
				}
			}
			// A code of "1" shows the server's RESP_DESC and hides the grid, even when ports were
			// parsed.
			if ("1".equals(respCode)) {
				AlertDialog.makeToast(this, MsgType.WARN, respDesc).show();
			} else {
				if (connectorItems.size() == 0) {
					AlertDialog.makeToast(ConnectorDialogActivity.this,
							MsgType.INFO, "没有对应的端子信息").show();
				} else {
					connectorGrid.setAdapter(null);
					connectorGrid.setNumColumns(3);
					if (connectorGrid.getAdapter() == null) {
						connectorGrid
								.setAdapter(new ConnectorGridAdapter(this));
					}
					showConnectorPage();
				}
			}
		} else {
			AlertDialog.makeToast(this, MsgType.WARN, "没有记录！").show();
		}
	}

	/**
	 * Pages straight over the owner's live pageViews list. Each page view serves as its own key
	 * object, which is why isViewFromObject compares by identity.
	 */
	class MyPagerAdapter extends PagerAdapter {
		final ConnectorDialogActivity owner;

		public MyPagerAdapter(ConnectorDialogActivity owner) {
			super();
			this.owner = owner;
		}

		@Override
		public void destroyItem(View v, int position, Object object) {
			((ViewPager) v).removeView(owner.pageViews.get(position));

		}

		@Override
		public int getCount() {
			return owner.pageViews.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(owner.pageViews.get(position));
			return owner.pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
