/*
 * Presenter that queries a circuit's route by id and resSpecId and draws it as a chain of nodes in
 * a RouteDrawView. loadData resets all shared state and posts queryRouteById.
 * TopoRouteQueryCallback then fills routeList and calls buildTopo and drawTopo, in that order.
 * buildTopo groups route endpoints by parent resource, splits the first parent's connections into
 * one node per terminal, and assigns row-sub tags that drawTopo passes to drawLine. attachFragment
 * must run before loadData, because both the warning toasts and the request use activity.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.check.bean.TopoInfoItemBean;
import com.talrivex.res.check.presenter.SelectionListener;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.route.RouteDrawView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TopoRouteFragment extends com.talrivex.ui.presenter.impl.BasePresenter implements SelectionListener {
	protected Context context;
    protected Activity activity;
	protected String id = "";
	protected String resSpecId = "";			//网络资源管理系统接口参数：资源规格ID
	protected ArrayList<HashMap<String, String>> routeList = new ArrayList<HashMap<String, String>>();		//网络资源管理系统接口返回的路由信息
	protected ArrayList<TopoInfoItemBean> topoItems = new ArrayList<TopoInfoItemBean>();                 //路由信息
	protected ArrayList<String> parentKeys = new ArrayList<String>();					//资源信息关键字
	protected ArrayList<String> downConnIds = new ArrayList<String>();  //进站路由Id
	protected ArrayList<String> tags = new ArrayList<String>();  //需要拼接箭头标签

	/**
	 * subIndex and rowIndex make up the "row-sub" tag strings; both restart at 0 on every
	 * loadData.
	 */
	protected int subIndex = 0;
	protected int rowIndex = 0;

	protected RouteDrawView view;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void attachFragment(Fragment fragment) {
		this.context = fragment.getActivity();
		this.activity = fragment.getActivity();
	}

	@Override
	public void attachView(BaseView controller) {
		super.attachView(controller);
		view = (RouteDrawView) controller;
	}

	@Override
	public void loadData() {
		id = arguments.getString("id");
		resSpecId = arguments.getString("resSpecId");
		// Every list and counter is reset before the request, because the callback and buildTopo
		// only ever append to them.
		topoItems.clear();
		routeList.clear();
		parentKeys.clear();
		downConnIds.clear();
		tags.clear();
		subIndex = 0;
		rowIndex = 0;
		// view is set in attachView, so attachView must also run before loadData.
		view.clearView();
		if (StringUtil.isEmpty(id)) {
			// 电路ID为空
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.WARN, "电路Id为空！").show();
		} else if (StringUtil.isEmpty(resSpecId)) {
			// 资源规格ID为空
			AlertDialog.makeToast(activity.getApplicationContext(), MsgType.WARN, "资源规格Id为空！").show();
		} else {
			// 查询路由信息
			JsonMap json = JsonMap.create();
			JsonMap query = JsonMap.create();
			query.put("id",id)
					.put("resSpecId",resSpecId)
					.put("localNetId",SysUser.getLocalNetId());
			json.put("queryRouteByIdReq", query);
			ServiceRequest request = new ServiceRequest(json.toJSONObject(),
					"rms90Business2MosService", "queryRouteById",
					new TopoRouteQueryCallback(this), activity);
			request.setShowProgress(true);
			request.send();
		}
	}

	/**
	 * 为业务端子分类
	 */
	protected void buildTopo() {
		// First pass: collects the distinct parent keys "id~specId~name~specName" from both the A
		// and Z ends, in first-seen order.
		for (int i = 0; i < routeList.size(); i++) {
			String keyA = routeList.get(i).get("aParentResId") + "~" + routeList.get(i).get("aParentResSpecId") + "~" + routeList.get(i).get("aParentResName") + "~" + routeList.get(i).get("aParentResSpecName");
			String keyZ = routeList.get(i).get("zParentResId") + "~" + routeList.get(i).get("zParentResSpecId") + "~" + routeList.get(i).get("zParentResName") + "~" + routeList.get(i).get("zParentResSpecName");
			if (!parentKeys.contains(keyA)) {
				parentKeys.add(keyA);
			}
			if (!parentKeys.contains(keyZ)) {
				parentKeys.add(keyZ);
			}
		}

		for (Iterator iterator1 = parentKeys.iterator(); iterator1.hasNext(); ) {
			String s = (String) iterator1.next();
			TopoInfoItemBean newbean = new TopoInfoItemBean();
			// split drops trailing empty parts, so these length checks turn a missing name or spec
			// name into an empty string instead of an index error.
			String[] ss = StringUtil.asString(s).split("~");
            newbean.setParentResName(ss.length > 2 ? ss[2] : "");// 父资源名称
            newbean.setParentResSpecName(ss.length > 3 ? ss[3] : "");// 父资源规格名称
            newbean.setParentResSpecId(ss.length > 1 ? ss[1] : "");// 父资源规格Id
            newbean.setParentResId(ss.length > 0 ? ss[0] : "");// 父资源Id
			topoItems.add(newbean);

		}

		// Second pass: each route's A end is added to the node whose parent id and spec id match,
		// then its Z end likewise. A route whose two ends share a parent adds two entries to that
		// node.
		for (int i = 0; i < routeList.size(); i++) {
			for (int j = 0; j < topoItems.size(); j++) {
				if (routeList.get(i).get("aParentResId").equals(
						topoItems.get(j).getParentResId())
						&& routeList.get(i).get("aParentResSpecId").equals(
								topoItems.get(j).getParentResSpecId())) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("resSpecId", routeList.get(i).get("aResSpecId"));// 资源规格ID
					map.put("resSpecName", routeList.get(i).get("aResSpecName"));// 资源规格名称
					map.put("resId", routeList.get(i).get("aResId"));// 资源ID
					map.put("resName", routeList.get(i).get("aResName"));// 资源名称：业务端子名称
					map.put("downConnId", routeList.get(i).get("downConnId"));// 进站路由Id
					map.put("downConnName", routeList.get(i).get("downConnName"));// 进站路由名称
					topoItems.get(j).addData(map);
				}
				if (routeList.get(i).get("zParentResId").equals(
						topoItems.get(j).getParentResId())
						&& routeList.get(i).get("zParentResSpecId").equals(
								topoItems.get(j).getParentResSpecId())) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("resSpecId", routeList.get(i).get("zResSpecId"));// 资源规格ID
					map.put("resSpecName", routeList.get(i).get("zResSpecName"));// 资源规格名称
					map.put("resId", routeList.get(i).get("zResId"));// 资源ID
					map.put("resName", routeList.get(i).get("zResName"));// 资源名称：业务端子名称
					map.put("downConnId", routeList.get(i).get("downConnId"));// 进站路由Id
					map.put("downConnName", routeList.get(i).get("downConnName"));// 进站路由名称
					topoItems.get(j).addData(map);
				}
			}
		}

		// Only the first node is carried forward. Its connections are deduplicated by resId into
		// mapList, and each unique terminal becomes a node of its own.
		if (topoItems != null && topoItems.size() > 0) {
			ArrayList<TopoInfoItemBean> newList = new ArrayList<TopoInfoItemBean>();
			ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
			mapList.addAll(topoItems.get(0).getConnData());
			for (int i = 0; i < mapList.size(); i++) {
				// The inner loop walks backwards, so removing index j never shifts entries still
				// to be compared with i. Example: resIds [a,b,a,c,b] become [a,b,c].
				for (int j = mapList.size() - 1; j > i; j--) {
					if (mapList.get(j).get("resId").equals(
							mapList.get(i).get("resId"))) {
						mapList.remove(j);
					}
				}
			}
			for (int j = 0; j < mapList.size(); j++) {
				TopoInfoItemBean newbean = new TopoInfoItemBean();
				newbean.setParentResName(mapList.get(j).get("resName"));// 端子名称
				newbean.setParentResSpecName(mapList.get(j).get("resSpecName"));// 端子规格名称
				newbean.setParentResSpecId(mapList.get(j).get("resSpecId"));// 端子规格Id
				newbean.setParentResId(mapList.get(j).get("resId"));// 端子Id
				newList.add(newbean);
			}

			// Node j receives the j-th entry of the first node's connection list as it stood
			// before deduplication.
			for (int j = 0; j < newList.size(); j++) {
				newList.get(j).addData(
						(HashMap<String, String>) topoItems.get(0).getConnData()
								.get(j));
			}
			topoItems.clear();
			topoItems.addAll(newList);
		}

		// Every node except the last is tagged here. A node with one connection gets tag row-sub
		// and then advances sub. A node with several connections tags its first entry, starts a
		// new row, then tags its last entry. Both cases record that entry's downConnId. The last
		// node tags only its first entry. Example: connection counts 1,2,1 give the tags 0-0, 0-1,
		// 1-0, 1-1.
		for (int i = 0; i < topoItems.size(); i++) {
			ArrayList<HashMap<String, String>>data=topoItems.get(i).getConnData();
            if (data.size()==1 && i<topoItems.size()-1){
                topoItems.get(i).getConnData().get(0).put("tag", rowIndex+"-"+subIndex);
                tags.add(rowIndex + "-" + subIndex);
                downConnIds.add(topoItems.get(i).getConnData().get(0).get("downConnId"));
                subIndex++;
            }
			else if (data.size() > 1 && i < topoItems.size()-1 ) {
				topoItems.get(i).getConnData().get(0).put("tag", rowIndex+"-"+subIndex);
				tags.add(rowIndex + "-" + subIndex);
				rowIndex++;
				subIndex=0;
				topoItems.get(i).getConnData().get(data.size()-1).put("tag", rowIndex+"-"+subIndex);
				tags.add(rowIndex + "-" + subIndex);
				downConnIds.add(topoItems.get(i).getConnData().get(data.size()-1).get("downConnId"));
				subIndex++;
			} else if (i == topoItems.size() - 1) {
				topoItems.get(i).getConnData().get(0).put("tag", rowIndex+"-"+subIndex);
				tags.add(rowIndex + "-" + subIndex);
			}
		}

	}

	/**
	 * 绘制路由图
	 */
	protected void drawTopo() {
		// The last node is passed "-1" and the others "0", with ids item0-, item1- and so on;
		// drawLine then joins the tags collected in buildTopo.
		for (int i = 0; i < topoItems.size(); i++) {
			if (i == topoItems.size() - 1) {
				view.generateView(topoItems.get(i).getParentResSpecName(),topoItems.get(i).getParentResName(),"-1","item"+i+"-",topoItems.get(i).getConnData(),i);
			} else {
				view.generateView(topoItems.get(i).getParentResSpecName(),topoItems.get(i).getParentResName(),"0","item"+i+"-",topoItems.get(i).getConnData(),i);
			}
		}
		view.drawLine(tags);
	}

	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

}
