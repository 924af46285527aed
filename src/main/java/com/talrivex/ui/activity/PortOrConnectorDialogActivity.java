/*
 * Shows a device's modules and their ports or connectors in a two-page dialog, filling it from
 * remote queries. onCreate reads the device id, device type, port type and status filter from the
 * intent extras. If the device type is listed in the device_compose_dpOrdctr resource array, it
 * sends the combined port-and-connector query; otherwise it sends the module-info query. Each
 * reply goes to a handler object built with this activity, and parseConnectors turns one returned
 * node array into a row map, or into null when the row fails the status or type filter.
 * createContentView puts the module grid on page 0 and the connector grid on page 1, with lists,
 * views and page counter kept in package-private fields.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortOrConnectorDialogActivity extends DialogActivity
{
	private String deviceId;
	private String deviceType;
	private String resultCode2;
	private String portOrCtrType;
	/**
	 * 设备端口状态过滤，为空时不过滤；可设置多种过滤条件，格式为"xx,xx,xx"。
	 */
	private String[] stsFilter;

	private View moduleView;

	UIViewPager viewPager;

	GridView moduleGrid;

	private View connectorView;

	GridView connectorGrid;

	boolean isDpOrdctr = false;

	String searchText = "";

	final List<Map<String, Object>> moduleList = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> connectorList = new ArrayList<Map<String, Object>>();

	final ArrayList<View> viewList = new ArrayList<View>();
	int currentPage = 1;

	/**
	 * Walks the nodes in order, renames name and id nodes to the key and value node names,
	 * lowercases every key and turns the status into a drawable id. Example: if getKeyNodeName()
	 * returns "key", the nodes PORT_NAME "A1" and STS "30" give {connector_name: "A1", sts:
	 * device_port_blue}. It returns null as soon as a status fails matchesStsFilter, or at the end
	 * when a non-blank type does not match portOrCtrType.
	 */
	HashMap<String, Object> parseConnectors(JSONArray outerArr)
	{
		int lnkLen = outerArr.size();
		JSONObject node;
		String nodeName, nodeValue;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();

		// Holds the value of the last "type" node for the type check after the loop; it stays
		// empty when there is no such node, and then the row passes that check.
		String v = "";
		for (int j = 0; j < lnkLen; j++)
		{
			node = outerArr.getJSONObject(j);
			if (!node.getString("nodeName").equals(
					"STS")
					&& !node.getString("nodeName").equals("STATUS"))
			{
				// The type value is stored under key "type" exactly as returned, skipping
				// ValueConverter and the null check used for other nodes.
				if ("type".equalsIgnoreCase(node.getString("nodeName"))) {
					v = node.getString("value");
					resultMap.put(node.getString("nodeName").toLowerCase(), v);
					continue;
				}
				nodeName = ValueConverter.toTrimmedString(node.get("nodeName"));
				if ("CONNECTOR_NAME".equalsIgnoreCase(nodeName)
						|| "PORT_NAME".equalsIgnoreCase(nodeName))
				{ // NODE_NAME 对应的节点
					if ("key".equalsIgnoreCase(getKeyNodeName()))
					{
						nodeName = "connector_name";
					}
					else
					{
						nodeName = getKeyNodeName();
					}
				}
				else if ("CONNECTOR_ID".equalsIgnoreCase(nodeName)
						|| "PORT_ID".equalsIgnoreCase(nodeName))
				{ // VALUE_NODE 对应的节点
					if ("value".equalsIgnoreCase(getValueNodeName()))
					{
						nodeName = "connector_id";
					}
					else
					{
						nodeName = getValueNodeName();
					}
				}
				nodeValue = ValueConverter.toTrimmedString(node.get("value"));
				// A node with a null name or value is dropped rather than stored as a null entry.
				if (nodeName != null && nodeValue != null) {
					resultMap.put(nodeName.toLowerCase(), nodeValue);
				}
			}
			else
			{ // 处理状态
				String sts = node.getString("value");
				// A blank status always fails the filter, so a row with an empty status is
				// discarded even when no filter is set.
				if (!matchesStsFilter(sts))
				{
					return null;
				}
				// "10" maps to device_port_lv, "30" to device_port_blue, and any other status that
				// passed the filter to device_port_red.
				if ("10".equals(sts))
				{
					resultMap.put("sts", R.drawable.device_port_lv);
				}
				else if ("30".equals(sts))
				{
					resultMap.put("sts", R.drawable.device_port_blue);
				}
				else
				{
					resultMap.put("sts", R.drawable.device_port_red);
				}
			}
		}
		//设备（模块）、端口过滤
		if (!(StringUtil.isBlank(v) || matchesPortType(v)))
		{
			return null;
		}

		return resultMap;
	}

	/**
	 * Requests the connectors of one module of this device, sending the local net id and staff
	 * info along with the module id; the reply goes to PortOrConnectorConnectorResponseHandler.
	 */
	final void queryConnector(String moduleId)
	{
		
		final JsonMap jsonMap = JsonMap
				.create()
				.put("QUERY_CONNECTOR_Request",
						JsonMap.create()
								.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("DEVICE_ID", deviceId)
								.put("MODULE_ID", moduleId)
								.put("ACCESS_INFO", JsonMap.create()
										.put("STAFF_ID", SysUser
												.getStaffId()).put(
												"STAFF_NAME",
												SysUser.getLoginName())));

		ServiceRequest request = new ServiceRequest(
				jsonMap.toJSONObject(),
				"rms2MosService",
				"queryConnector",
				new PortOrConnectorConnectorResponseHandler(this), this);
		request.send();
	}

	/**
	 * 设备类型为空且 force 为 true 时，查询端口和连接器。
	 * 
	 * @param force
	 *            是否请求端口
	 * @return 如果已发起端口与连接器的请求，则返回true，否则返回false
	 */
	boolean queryPortIfNeeded(boolean force)
	{
		if (StringUtil.isBlank(deviceType) && force)
		{
			queryPortAndConn();
			return true;
		}
		return false;
	}

	/**
	 * 设备端口状态过滤
	 * 
	 * @param sts
	 *            设备或者端口状态
	 */
	private boolean matchesStsFilter(String sts)
	{
		if (!StringUtil.isBlank(sts))
		{
			if (stsFilter != null && stsFilter.length > 0)
			{
				for (int i = 0; i < stsFilter.length; i++)
				{
					if (stsFilter[i].equalsIgnoreCase(sts))
					{
						return true;
					}
				}
			}
			else
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends deviceType as QUERY_TYPE; the reply goes to PortOrConnectorPanelResponseHandler.
	 */
	private final void queryModuleInfo()
	{
		final JsonMap jsonMap = JsonMap
				.create()
				.put("QUERY_MODULE_INFO_Request",
						JsonMap.create()
								.put("LOCAL_NET_ID", SysUser.getLocalNetId())
								.put("DEVICE_ID", deviceId)
								.put("QUERY_TYPE", deviceType)
								.put("ACCESS_INFO", JsonMap.create()
										.put("STAFF_ID", SysUser
												.getStaffId()).put(
												"STAFF_NAME",
												SysUser.getLoginName())));

		ServiceRequest request = new ServiceRequest(
				jsonMap.toJSONObject(), "rms2MosService",
				"queryModuleInfo",
				new PortOrConnectorPanelResponseHandler(this), this);
		request.send();
	}

	/**
	 * 端口过滤
	 * 
	 * @param typeVal
	 *            设备面板数据返回的端口类型
	 */
	private boolean matchesPortType(String typeVal)
	{
		if (!StringUtil.isBlank(typeVal))
		{
			if (StringUtil.isBlank(portOrCtrType))
			{
				return true;
			}
			else if (typeVal.equalsIgnoreCase(portOrCtrType))
			{
				return true;
			}

		}
		return false;
	}

	/**
	 * Sends only the device id, with no net id or staff info, and hands the reply to
	 * PortOrConnectorDeviceResponseHandler.
	 */
	private final void queryPortAndConn()
	{ // 端口和连接器合并查询接口

		JsonMap jsonMap = JsonMap.create().put(
				"PORT_CONN_REQ",
				JsonMap.create().put("DEVICE_ID", deviceId));

		ServiceRequest request = new ServiceRequest(
				jsonMap.toJSONObject(),
				"rms2MosService",
				"portAndConnQuery",
				new PortOrConnectorDeviceResponseHandler(this), this);
		request.send();
	}

	@Override
	public View createContentView()
	{
		setContentView(R.layout.device_panel_dailog);
		viewPager = (UIViewPager) this.findViewById(R.id.viewpager);
		// 隐藏 ViewPager 自带的页头
		PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) viewPager
				.findViewById(R.id.pagertitle);
		pagerTitleStrip.setVisibility(View.GONE);

		moduleView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.device_module_info, null);

		moduleGrid = (GridView) moduleView.findViewById(R.id.gridmodule);
		moduleGrid.setAdapter(new PortOrConnectorPanelAdapter(this));
		moduleGrid.setOnItemClickListener(new PortOrConnectorPanelClickListener(this));
		connectorView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.device_connector_info, null);

		connectorGrid = (GridView) connectorView.findViewById(R.id.gridconnector);
		connectorGrid.setAdapter(new PortOrConnectorItemAdapter(this));
		connectorGrid.setOnItemClickListener(new PortOrConnectorItemClickListener(this));

		// The order of adding sets the page indexes: the module grid is page 0 and the connector
		// grid is page 1.
		viewList.add(moduleView);
		viewList.add(connectorView);

		viewPager.setAdapter(new PortOrConnectorPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PortOrConnectorPageChangeListener(this));
		viewPager.setScrollable(false);
		return null;
	}

	@Override
	public void loadData()
	{
		setTitle("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		deviceId = b.getString("device_id");
		deviceType = b.getString("device_type");
		resultCode2 = b.getString("result_code");
		portOrCtrType = b.getString("port_or_ctr_type"); //端口或连接器类型
		// A comma-separated "stsFilter" string takes priority; when that string is blank, the same
		// key is read as a string array instead.
		String strsts = b.getString("stsFilter");
		if (!StringUtil.isBlank(strsts))
		{
			stsFilter = strsts.split(",");
		}
		else
		{
			stsFilter = b.getStringArray("stsFilter");
		}
		if (stsFilter != null && stsFilter.length != 0)
		{
		}

		String[] dpOrdctrStrings = getResources().getStringArray(R.array.device_compose_dpOrdctr);

		for (String temp : dpOrdctrStrings)
		{
			// The match ignores case; a null deviceType matches nothing, so it falls through to
			// the module-info query.
			if (temp.equalsIgnoreCase(deviceType))
			{
				isDpOrdctr = true;
				break;
			}
		}

		if (isDpOrdctr)
		{
			queryPortAndConn();

		}
		else
		{
			queryModuleInfo();
		}

	}
}
