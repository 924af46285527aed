/*
 * Presents an optical route as a topology view. loadData resets all state and the view, then sends
 * a route query together with the user's staff details: queryRouteByPhysicalConnId when opened
 * from "ScanActivity", queryRouteByConnector otherwise. OpticalRouteQueryCallback fills
 * routeInfoList and the connection ids and then triggers drawing. buildTopoData turns route rows
 * into one node per distinct parent resource, with its attached resources and link strings, and
 * drawTopo hands these to the RouteDrawView. attachFragment and attachView must run before
 * loadData, which uses activity and routeView.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.check.bean.TopoInfoItemBean;
import com.talrivex.res.check.presenter.FooterListener;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.RouteInfoItem;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OpticalTopoRouteFragment extends BasePresenter implements FooterListener {

	protected String deviceName = "";

	protected String deviceSpecName = "";

	/**
	 * Holds one string map per routeInfo entry from the last response, filled by
	 * OpticalRouteQueryCallback.
	 */
	protected ArrayList<HashMap<String, String>> routeInfoList = new ArrayList<HashMap<String, String>>();

	/**
	 * Holds one node per distinct parent key, in parentKeys order, each holding the resources
	 * attached to that parent.
	 */
	protected ArrayList<TopoInfoItemBean> topoItems = new ArrayList<TopoInfoItemBean>();

	/**
	 * Holds parent keys of the form "id~specId~name~specName", without duplicates, in order of
	 * first appearance.
	 */
	protected ArrayList<String> parentKeys = new ArrayList<String>();

	protected ArrayList<String> segmentKeys = new ArrayList<String>();

	/**
	 * Holds link strings of the form "row-column>0-nextColumn", built by buildTopoData and passed
	 * to drawLine.
	 */
	protected ArrayList<String> linkList = new ArrayList<String>();

	protected Context context;

	protected Activity activity;

	protected RouteDrawView routeView;

	private String sourceClassName;

	/**
	 * Set from the route response and empty until a successful response arrives.
	 */
	String connectorId = "";

	String logicConnSpecId = "";

	/**
	 * 根据subSeq分段组织数据
	 */
	final ArrayList<ArrayList<HashMap<String, String>>> groupBySubSeq() {
		// Groups open in order of the first appearance of each subSeq, compared ignoring case, and
		// each group is then sorted by seq. Example: rows (A, seq 2), (B, 1), (a, 1) give [[a/1,
		// A/2], [B/1]]. Every row needs a subSeq value, since equalsIgnoreCase is called on it.
		ArrayList<ArrayList<HashMap<String, String>>> routelistBySubSeq = new ArrayList<ArrayList<HashMap<String, String>>>();
		for (int i = 0; i < routeInfoList.size(); i++) {
			if (routelistBySubSeq.size() == 0) {
				ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
				temp.add(routeInfoList.get(i));
				routelistBySubSeq.add(temp);
			} else {
				boolean isDiffSubSeq = true;
				// A new group opens only when nothing matched, so each subSeq value lives in at
				// most one group and at most one group takes the row.
				for (int j = 0; j < routelistBySubSeq.size(); j++) {
					if (routeInfoList.get(i)
							.get("subSeq")
							.equalsIgnoreCase(
									(String) routelistBySubSeq.get(j).get(0)
											.get("subSeq"))) {
						routelistBySubSeq.get(j).add(routeInfoList.get(i));
						isDiffSubSeq = false;
					}
				}

				if (isDiffSubSeq) {
					ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
					temp.add(routeInfoList.get(i));
					routelistBySubSeq.add(temp);
				}
			}
		}
		
		// sortBySeq sorts each group in place, so its return value is not needed here.
		for (int i = 0; i < routelistBySubSeq.size(); i++) {
			sortBySeq((ArrayList<HashMap<String, String>>) routelistBySubSeq
					.get(i));
		}
		return routelistBySubSeq;
	}

	/**
	 * Bubble sort, ascending by seq converted with ValueConverter.toInt. Rows swap only when
	 * strictly greater, so equal seq values keep their order. Example: seq 3, 1, 2 becomes 1, 2,
	 * 3.
	 */
	private ArrayList sortBySeq(ArrayList<HashMap<String, String>> arraylist) {
		if (arraylist != null) {
			for (int i = 0; i < arraylist.size() - 1; i++) {
				for (int j = 0; j < arraylist.size() - 1 - i; j++) {
					if (ValueConverter.toInt(arraylist.get(j).get("seq"))
							- ValueConverter.toInt(arraylist.get(j + 1).get("seq")) > 0) {
						HashMap<String, String> temp = arraylist.get(j);
						arraylist.set(j, arraylist.get(j + 1));
						arraylist.set(j + 1, temp);
					}
				}
			}
		}
		return arraylist;
	}

	@Override
	public void readIntent(Intent data) {
		super.readIntent(data);
		// 读取Activity传入参数
		if (arguments != null) {
			// An absent className becomes "", which sends loadData down the queryRouteByConnector
			// branch.
			sourceClassName = arguments.getString("className", "");
		}
	}

	@Override
	public void attachFragment(Fragment fragment) {
		// The host activity serves both as the context and as the target for toasts and requests.
		context = fragment.getActivity();
		activity = fragment.getActivity();
	}

	public void checkAndQueryCable(RouteInfoItem entity) {
		// Both checks use values from the last successful route response. Before one arrives,
		// logicConnSpecId is "" and the first toast is shown. The required value matches the
		// resSpecId that loadData sends.
		if (!"502101".equalsIgnoreCase(logicConnSpecId)) {
			AlertDialog.makeToast(activity, MsgType.INFO, "该资源不是光路资源!")
					.show();
			return;
		}

		if (StringUtil.isEmpty(connectorId)) {
			AlertDialog.makeToast(activity, MsgType.INFO, "光路ID为空!").show();
			return;
		}

		queryCable(connectorId);
	}

	private void queryCable(String connectorId2) {
		// Result is handled by OpticalRouteCableQueryCallback.
		JsonMap cable = JsonMap.create().put("resspecid", "401102").put("id",
				connectorId2);
		ServiceRequest serviceRequest = new ServiceRequest(cable.toJSONObject(),
				"rms90Business2MosService", "queryCableByConnId",
				new OpticalRouteCableQueryCallback(this), activity);
		serviceRequest.send();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		// The view must be a RouteDrawView, or the cast throws ClassCastException.
		routeView = (RouteDrawView) view;

	}

	protected void buildTopoData() {
		// Step one collects distinct parent keys for both ends of each row. Example: rows P1→P2
		// and P2→P3 give parentKeys P1, P2, P3. A missing field appears as the text "null" in the
		// key.
		for (int i = 0; i < routeInfoList.size(); i++) {
			String aParentId = routeInfoList.get(i).get("aParentResId") + "~"
					+ routeInfoList.get(i).get("aParentResSpecId") + "~"
					+ routeInfoList.get(i).get("aParentResName") + "~"
					+ routeInfoList.get(i).get("aParentResSpecName");
			String zParentId = routeInfoList.get(i).get("zParentResId") + "~"
					+ routeInfoList.get(i).get("zParentResSpecId") + "~"
					+ routeInfoList.get(i).get("zParentResName") + "~"
					+ routeInfoList.get(i).get("zParentResSpecName");

			if (!parentKeys.contains(aParentId)) {
				parentKeys.add(aParentId);
			}
			if (!parentKeys.contains(zParentId)) {
				parentKeys.add(zParentId);
			}
		}

		for (Iterator iterator = parentKeys.iterator(); iterator.hasNext();) {
			TopoInfoItemBean item = new TopoInfoItemBean();
			String key = StringUtil.asString(iterator.next());
			// split drops trailing empty strings, which is why the length guards exist: "7~9~Box~"
			// splits into three parts and the spec name becomes "".
			String[] keys = key.split("~");
			item.setParentResName(keys.length > 2 ? keys[2] : "");
			item.setParentResSpecName(keys.length > 3 ? keys[3] : "");
			item.setParentResSpecId(keys.length > 1 ? keys[1] : "");
			item.setParentResId(keys.length > 0 ? keys[0] : "");

			topoItems.add(item);
		}

		// Step three adds each row's a-end resource to the node whose parent id and spec id match
		// the a-parent, and its z-end resource the same way; names are not compared. Both ends
		// carry the row's downConn fields. aParentResId and zParentResId must be present, because
		// equals is called on them.
		for (int i = 0; i < routeInfoList.size(); i++) {
			for (int j = 0; j < topoItems.size(); j++) {
				if (routeInfoList.get(i).get("aParentResId")
						.equals(topoItems.get(j).getParentResId())
						&& routeInfoList
								.get(i)
								.get("aParentResSpecId")
								.equals(topoItems.get(j).getParentResSpecId())) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("resSpecId", routeInfoList.get(i).get("aResSpecId"));
					item.put("resSpecName",
							routeInfoList.get(i).get("aResSpecName"));
					item.put("resId", routeInfoList.get(i).get("aResId"));
					item.put("resName", routeInfoList.get(i).get("aResName"));
					item.put("downConnId",
							routeInfoList.get(i).get("downConnId"));
					item.put("downConnName",
							routeInfoList.get(i).get("downConnName"));

					topoItems.get(j).addData(item);
				}

				if (routeInfoList.get(i).get("zParentResId")
						.equals(topoItems.get(j).getParentResId())
						&& routeInfoList
								.get(i)
								.get("zParentResSpecId")
								.equals(topoItems.get(j).getParentResSpecId())) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("resSpecId", routeInfoList.get(i).get("zResSpecId"));
					item.put("resSpecName",
							routeInfoList.get(i).get("zResSpecName"));
					item.put("resId", routeInfoList.get(i).get("zResId"));
					item.put("resName", routeInfoList.get(i).get("zResName"));
					item.put("downConnId",
							routeInfoList.get(i).get("downConnId"));
					item.put("downConnName",
							routeInfoList.get(i).get("downConnName"));

					topoItems.get(j).addData(item);
				}
			}
		}

		// Step four collapses consecutive entries with the same resId into the later one: resIds
		// X, X, Y become X, Y, keeping the second X's downConn fields.
		for (int j = 0; j < topoItems.size(); j++) {
			ArrayList<HashMap<String, String>> items = topoItems.get(j)
					.getConnData();
			int index = 1;
			while (index < items.size()) {
				if (items.get(index).get("resId")
						.equals(items.get(index - 1).get("resId"))) {
					items.remove(index - 1);
				} else {
					index++;
				}
			}
		}

		// Step five tags each entry "row-column", where column is the node index, and links the
		// node's last row to row 0 of the next column. Example: node 0 with three entries gets
		// tags 0-0, 1-0 and 2-0 and the link "2-0>0-1"; a single entry gives "0-0>0-1". Nodes
		// without entries get neither tags nor links.
		for (int i = 0; i < topoItems.size(); i++) {
			ArrayList<HashMap<String, String>> items = topoItems.get(i)
					.getConnData();
			if (items != null && items.size() == 1) {
				topoItems.get(i).getConnData().get(0)
						.put("tag", "0" + "-" + i);
				linkList.add("0" + "-" + i + ">0-" + (i + 1));
			} else if (items != null && items.size() > 1) {
				int size = items.size() - 1;
				for (int j = 0; j < items.size(); j++) {
					topoItems.get(i).getConnData().get(j)
							.put("tag", j + "-" + i);
				}

				linkList.add(size + "-" + i + ">0-" + (i + 1));
			}
		}

	}

	@Override
	public void loadData() {
		// Everything that buildTopoData and the callback append to is reset here, along with the
		// view, so a reload starts empty.
		topoItems.clear();
		routeInfoList.clear();
		parentKeys.clear();
		segmentKeys.clear();
		linkList.clear();
		routeView.clearView();

		JsonMap requestParams = JsonMap.create();
		JsonMap params = JsonMap.create();
		String method = "queryRouteByConnector";
		// The name is compared ignoring case. The scan path sends only the scanned id, as
		// physicalConnId.
		if ("ScanActivity".equalsIgnoreCase(sourceClassName)) {
			method = "queryRouteByPhysicalConnId";
			params.put("physicalConnId", arguments.getString("deviceId", ""))
					.put("resSpecId", "502101");
		} else {
			params.put("deviceId", arguments.getString("deviceId", ""))
					.put("deviceResSpecId",
							arguments.getString("resSpecIdDev", ""))
					.put("connectorId", arguments.getString("connectorId", ""))
					.put("connectorResSpecId",
							arguments.getString("resSpecIdConn", ""))
					.put("resSpecId", "502101");
		}

		requestParams.put("queryRoute", params);

		JsonMap data = JsonMap.create();
		data.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		requestParams.put("staffInfo", data);

		ServiceRequest serviceRequest = new ServiceRequest(
				requestParams.toJSONObject(), "rms90Business2MosService",
				method, new OpticalRouteQueryCallback(this), activity);
		serviceRequest.setShowProgress(true);
		serviceRequest.send();
	}

	protected void drawTopo() {
		// Node i is drawn in column i, matching the column part of the tags and links from
		// buildTopoData.
		for (int i = 0; i < topoItems.size(); i++) {
			routeView.generateView(topoItems.get(i).getParentResSpecName(),
					topoItems.get(i).getParentResName(), "", "", topoItems
							.get(i).getConnData(), i);
		}

		routeView.drawLine(linkList);

	}

}
